/*
 * Builds the hotel screen's app bar state by joining the hotel's favorite status with the hotel
 * data from the offers repository. The result is pushed into a relay that views observe. The
 * subscription starts in init and lives until keepUntilDestroy disposes it.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import com.calbelor.api.model.Hotel
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class HotelAppBarInteractor(
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val rxSchedulers: RxSchedulers
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * As a BehaviorRelay it hands its latest model to each new subscriber, so late observers still
     * get the current state.
     */
    val hotelAppBarModel = BehaviorRelay.create<HotelAppBarModel>()

    init {
        observeHotelAppBarModel()
    }

    fun observeHotelAppBarModel() {
        // combineLatest emits only after both sources have produced a value, then again whenever
        // either changes.
        Observables.combineLatest(
            favoritesRepository.observeIsFavorite(initialData.hotelId),
            hotelOffersRepository.hotelDataWithAllOffers
        ) { isFavorite: Boolean,
            godHotel: GodHotel ->
            toHotelAppBarModel(godHotel.hotel, isFavorite)
        }
            .subscribeOn(rxSchedulers.computation())
            .startWith(HotelAppBarModel.Empty)
            .onErrorReturn { HotelAppBarModel.Empty }
            .subscribe(
                { hotelAppBarModel.accept(it) },
                Timber::w
            )
            .keepUntilDestroy()
    }

    fun toHotelAppBarModel(hotel: Hotel, isFavorite: Boolean): HotelAppBarModel =
        HotelAppBarModel.Content(
            hotel.name,
            hotel.stars,
            hotel.extendedPropertyType,
            isFavorite
        )
}
