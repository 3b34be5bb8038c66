/*
 * Implements FavoritesStorage on top of FavoritesDao. The observe methods adapt the dao's streams
 * to Observable and map stored rows to FavoriteHotelData with SearchParams, while every write is
 * wrapped in a Completable by write.
 */
package com.calbelor.core.db.storage

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.dao.FavoritesDao
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.core.db.entity.combined.HotelDataWithSearchParamsEntity
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * isFavorite and hotelsCount wait for the database's answer. Writes run on the io scheduler.
 */
class FavoritesStorageImpl(
    private val dao: FavoritesDao,
    private val rxSchedulers: RxSchedulers
) : FavoritesStorage {

    /**
     * blockingFirst holds the calling thread until the dao's stream emits once.
     */
    override fun isFavorite(hotelId: Int): Boolean = dao.isFavorite(hotelId).blockingFirst()

    /**
     * The count is the size of the full id list, the same source observeHotelsCount uses, so both
     * give the same number.
     */
    override fun hotelsCount(): Int = dao.hotelsIds().blockingFirst().size

    override fun observeHotelsCount(): Observable<Int> = dao.hotelsIds().map { it.size }.toObservable()

    override fun observeHotelsIds(): Observable<List<Int>> = dao.hotelsIds().toObservable()

    override fun observeIsFavorite(hotelId: Int): Observable<Boolean> = dao.isFavorite(hotelId).toObservable()

    override fun observeHotels(): Observable<List<Pair<FavoriteHotelData, SearchParams>>> =
        dao.hotels().map { hotels -> hotels.map(HotelDataWithSearchParamsEntity::toPair) }.toObservable()

    /**
     * Filters in memory after mapping, so every favourite is read and converted even when only one
     * city is wanted. A city with no favourites gets an empty list on each emission, not silence.
     */
    override fun observeHotels(cityId: Int): Observable<List<Pair<FavoriteHotelData, SearchParams>>> =
        observeHotels().map { hotels -> hotels.filter { (hotel) -> hotel.hotelData.hotel.city.id == cityId } }

    /**
     * Emits nothing while the hotel is not a favourite.
     */
    override fun observeHotel(hotelId: Int): Observable<Pair<FavoriteHotelData, SearchParams>> =
        dao.hotel(hotelId).map { it.toPair() }.toObservable()

    override fun addHotel(hotel: FavoriteHotelData): Completable =
        write { dao.addHotel(HotelDataEntity.create(hotel)) }

    override fun addHotels(hotels: List<FavoriteHotelData>): Completable =
        write { dao.addHotels(hotels.map(HotelDataEntity::create)) }

    override fun removeHotel(hotelId: Int): Completable = write { dao.removeHotel(hotelId) }

    override fun clearHotels(): Completable = write { dao.clearHotels() }

    /**
     * Kept per city: params of a later search in the same city replace these.
     */
    override fun addSearchParams(searchParams: SearchParams): Completable =
        write { dao.addSearchParams(SearchParamsEntity.create(searchParams)) }

    /**
     * Completable.fromAction defers the dao call until subscription, so nothing is written unless
     * someone subscribes. An exception thrown by the dao ends the Completable with that error.
     */
    private fun write(action: () -> Unit): Completable =
        Completable.fromAction(action).subscribeOn(rxSchedulers.io())
}
