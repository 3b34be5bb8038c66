/*
 * Adapts favorites storage and the synchronizer to the repository interface. Reads go to storage,
 * and stored hotel and search-params pairs become FavoriteDataItem values. Toggles go to the
 * synchronizer, whose result is passed through. On construction the class subscribes to the search
 * stream on the io scheduler and stores the search params of each state the filter keeps.
 */
package com.calbelor.core.favorites.repo

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class FavoritesRepositoryImpl(
    private val favoritesStorage: FavoritesStorage,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository
) : FavoritesRepository {

    override fun isFavorite(hotelId: Int) = favoritesStorage.isFavorite(hotelId)

    override fun observeSizeChanges(): Observable<Int> {
        return favoritesStorage.observeHotelsCount()
    }

    override fun observeFavoriteItem(hotelId: Int): Observable<FavoriteDataItem> {
        return favoritesStorage.observeHotel(hotelId)
            .map(::toFavoriteDataItem)
    }

    override fun observe(): Observable<List<FavoriteDataItem>> {
        return favoritesStorage.observeHotels()
            .map { it.map(::toFavoriteDataItem) }
    }

    override fun observeCity(cityId: Int): Observable<List<FavoriteDataItem>> {
        return favoritesStorage.observeHotels(cityId)
            .map { it.map(::toFavoriteDataItem) }
    }

    override fun observeIsFavorite(hotelId: Int): Observable<Boolean> = favoritesStorage.observeIsFavorite(hotelId)

    override fun switchFavoriteState(hotelData: GodHotel): Single<Boolean> = favoritesSynchronizer.switchFavoriteState(hotelData)

    /**
     * Takes hotel data and server id from the stored record and search params from the pair's
     * second half. All three mapping streams use it.
     */
    fun toFavoriteDataItem(pair: Pair<FavoriteHotelData, SearchParams>) = FavoriteDataItem(
        pair.first.hotelData,
        pair.second,
        pair.first.serverId
    )

    override fun size(): Int = favoritesStorage.hotelsCount()

    init {
        // Other Search states are filtered out; only Search.Initial carries the params that get
        // stored. Made while a search runs, the repository is replayed that search's latest state,
        // not its Initial: that first state is stored too.
        var first = true
        // `&&` binds tighter than `||`, so Initial always passes. `first` is cleared after the
        // first check whatever the result, so only the first state can pass without being Initial.
        // For example, a replayed Canceled followed by Initial: Canceled is dropped and Initial is
        // stored. An error from any addSearchParams ends the whole subscription after Timber logs
        // it.
        searchRepository.searchStream
            .filter { search -> (search is Search.Initial || first && search !is Search.Canceled).also { first = false } }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .flatMapCompletable { favoritesStorage.addSearchParams(it.initialData.searchParams) }
            .subscribeBy(onError = Timber::e)
    }
}
