/*
 * Keeps the local favorite-hotel store in step with the account's favorites on the server, and
 * switches one hotel's favorite state on both sides. A full sync pairs the server list with the
 * first local id set, and rebuilds the store only when the two id sets differ. A rebuild fetches
 * cities once for all distinct location ids, fetches each hotel's info, then clears and refills
 * the store. Removing a favorite needs the server id stored with it, and when that id is missing a
 * rebuild runs before the lookup is repeated.
 */
package com.calbelor.core.account.sync.synchronizer

import android.annotation.SuppressLint

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.City
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.Hotel
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import timber.log.Timber

class FavoritesSynchronizerImpl(
    private val accountApi: AccountApi,
    private val favoritesStorage: FavoritesStorage,
    private val calbelorApi: CalbelorApi,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
) : FavoritesSynchronizer {

    /**
     * Fire-and-forget: the sync runs only when the saved auth state is Authorized, and any error
     * is just logged.
     */
    @SuppressLint("CheckResult")
    override fun startSync() {
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            syncServerFavoritesWithDatabase()
                .subscribeBy(onError = Timber::e)
        }
    }

    /**
     * The favorite check runs at call time, not on subscription. In both branches the server call
     * comes first, so the local store changes only after the server request succeeds. The Single
     * emits the new state: false after removal, true after adding.
     */
    override fun switchFavoriteState(hotelData: GodHotel): Single<Boolean> {
        return when {
            favoritesStorage.isFavorite(hotelData.hotel.id) -> {
                requestServerId(hotelData.hotel.id)
                    .flatMapCompletable { id -> accountApi.favoriteHotelsDelete(id).ignoreElement() }
                    .andThen(favoritesStorage.removeHotel(hotelData.hotel.id))
                    .toSingle { false }
            }
            else -> {
                accountApi.favoriteHotelsCreate(hotelData.hotel.id)
                    .flatMapCompletable { response ->
                        val favoriteHotelData = FavoriteHotelData(
                            hotelData = hotelData,
                            serverId = response.id,
                        )
                        favoritesStorage.addHotel(favoriteHotelData)
                    }
                    .toSingle { true }
            }
        }
    }

    fun syncServerFavoritesWithDatabase(): Completable {
        val serverFavoriteHotels = accountApi.favoriteHotels()
            .map { it.favoriteHotels }
        val databaseFavoritesHotelIds = favoritesStorage
            .observeHotelsIds()
            .firstOrError()
        return serverFavoriteHotels
            .zipWith(databaseFavoritesHotelIds)
            .flatMapCompletable { (serverFavoriteHotels, hotelIds) ->
                val localIdsSet = hotelIds.toSortedSet()
                val remoteIdsSet = serverFavoriteHotels
                    .map { it.hotelId }
                    .toSortedSet()
                // Sorted sets compare ids while ignoring order and duplicates. For example, local
                // [3, 1] and server [1, 3, 3] both become {1, 3}, so nothing is rewritten.
                when {
                    localIdsSet == remoteIdsSet -> Completable.complete()
                    else -> requestFavoritesHotelDataAndSave(serverFavoriteHotels)
                }
            }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Cities are requested once per distinct location id, so favorites in locations 5, 5 and 9
     * request 5 and 9. The store is cleared only after every hotel-info request has succeeded, so
     * any failure leaves the old contents in place. Because flatMapSingle runs requests
     * concurrently, the stored order can differ from the server order.
     */
    fun requestFavoritesHotelDataAndSave(serverFavoriteHotels: List<FavoriteHotel>): Completable {
        return calbelorApi
            .cities(
                cityIds = serverFavoriteHotels
                    .map { it.locationId }
                    .toHashSet()
                    .toList(),
                engine = BuildInfo.HotelsSearchMode.META.engine,
            )
            .map {
                // getValue below throws if a favorite's location id has no returned city. That
                // exception fails the whole rebuild.
                it.associateBy { city -> city.id }
            }
            .flatMapCompletable { citiesById ->
                Observable.fromIterable(serverFavoriteHotels)
                    .flatMapSingle { favoriteHotel ->
                        calbelorApi.hotelInfo(favoriteHotel.hotelId)
                            .map { hotel ->
                                createFavoriteHotelData(
                                    id = favoriteHotel.id,
                                    hotel = hotel,
                                    city = citiesById.getValue(favoriteHotel.locationId),
                                )
                            }
                    }
                    .toList()
                    .flatMapCompletable { favoritesHotelData ->
                        favoritesStorage.clearHotels().andThen(favoritesStorage.addHotels(favoritesHotelData))
                    }
            }
    }

    /**
     * The first component of the stored entry is used. Entries written by a rebuild always carry a
     * server id from createFavoriteHotelData, so the repeated lookup after a rebuild reads that
     * id.
     */
    fun requestServerId(hotelId: Int): Single<Int> {
        return favoritesStorage.observeHotel(hotelId)
            .firstOrError()
            .flatMap { (favoriteHotelData) ->
                when (val serverId = favoriteHotelData.serverId) {
                    // No server id stored locally yet: resync with the server and retry
                    null -> accountApi.favoriteHotels()
                        .flatMapCompletable { requestFavoritesHotelDataAndSave(it.favoriteHotels) }
                        .subscribeOn(rxSchedulers.io())
                        .andThen(requestServerId(hotelId))
                    else -> Single.just(serverId)
                }
            }
    }

    /**
     * Builds a GodHotel whose hotel carries the given city, with no offers, badges or rank and
     * unknown room availability. It is paired with the server's favorite id.
     */
    fun createFavoriteHotelData(id: Int, hotel: Hotel, city: City): FavoriteHotelData {
        val godHotel = GodHotel(
            hotel = hotel.copy(city = city),
            offers = emptyList(),
            badges = emptyList(),
            hotelRank = null,
            roomsAvailability = RoomsAvailability.UNKNOWN,
        )
        return FavoriteHotelData(
            hotelData = godHotel,
            serverId = id,
        )
    }
}
