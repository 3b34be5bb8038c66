/*
 * Tracks the hotel's favorite flag and toggles it. Construction subscribes to the repository,
 * emitting the current value first and then each change into hotelFavoriteModel, with adding
 * always enabled. That subscription lasts until the component is destroyed. Toggling pairs the
 * hotel info with the filtered offers data, asks the repository to flip the state and reports the
 * result to analytics.
 */
package com.calbelor.ui.screen.hotel.main.segment.favorite

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class FavoriteInteractor(
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val hotelAnalytics: HotelAnalytics,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val rxSchedulers: RxSchedulers
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * BehaviorRelay replays the latest model, so a subscriber that arrives late gets the current
     * flag at once.
     */
    val hotelFavoriteModel = BehaviorRelay.create<FavoriteModel>()

    init {
        observeFavorites()
    }

    fun observeFavorites() {
        // Errors are only logged: after one, the relay keeps its last model and receives no
        // further updates.
        favoritesRepository.observeIsFavorite(initialData.hotelId)
            .startWith(favoritesRepository.isFavorite(initialData.hotelId))
            .map { isFavorite -> FavoriteModel(true, isFavorite) }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = hotelFavoriteModel::accept
            )
            .keepUntilDestroy()
    }

    fun switchFavoriteState(): Single<Boolean> {
        // switchIfEmpty turns an empty offers stream into an IllegalStateException with a clear
        // message, instead of the generic NoSuchElementException that firstOrError would raise.
        // The hotel from the info stream replaces the one in the offers data.
        return Observables.combineLatest(
            hotelInfoRepository.getHotelInfo(),
            hotelOffersRepository.hotelDataWithFilteredOffers.switchIfEmpty(favoriteErrorObservable())
        ) { hotelInfo, hotelData ->
            hotelData.copy(
                hotel = hotelInfo.hotel
            )
        }
            .firstOrError()
            .flatMap { hotelData -> favoritesRepository.switchFavoriteState(hotelData) }
            .subscribeOn(rxSchedulers.io())
            .doOnSuccess { added ->
                hotelAnalytics.sendEvent(
                    if (added) HotelAnalyticsEvent.OnAddedToFavorite else HotelAnalyticsEvent.OnRemovedFromFavorite
                )
            }
    }

    /**
     * Generic so that it matches the offers stream's element type inside switchIfEmpty.
     */
    fun <T> favoriteErrorObservable(): Observable<T> {
        return Observable.error(IllegalStateException("Can't add to favorites without offers data"))
    }
}
