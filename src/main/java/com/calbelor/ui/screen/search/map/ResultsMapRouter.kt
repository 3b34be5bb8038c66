/*
 * Handles navigation from the results map to a single hotel, a hotel group or the POI zone
 * selector bottom sheet. A hotel group component is built on the io scheduler and passed to
 * SearchRouter on the ui scheduler. That subscription is kept in a CompositeDisposable, which
 * onDetachView clears, so a build still running when the view detaches is dropped. Component
 * building locks on the shared builder.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.core.R
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorComponent
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorFragment
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ResultsMapRouter(
    private val deviceInfo: DeviceInfo,
    private val searchRouter: SearchRouter,
    private val rxSchedulers: RxSchedulers,
    private val groupComponentBuilder: HotelGroupComponent.Builder,
    private val appRouter: AppRouter,
    private val strings: StringProvider,
    private val poiZoneSelectorComponentBuilder: PoiZoneSelectorComponent.Builder,
) {

    private val disposables = CompositeDisposable()

    fun openHotel(hotelData: GodHotel) {
        // On phones a single hotel opens as a one-element group. Otherwise the hotel screen opens
        // directly, with Results.Map as its source.
        if (deviceInfo.isPhone) {
            openHotelGroup(listOf(hotelData))
        } else {
            searchRouter.openHotel(hotelData.toHotelScreenInitialData())
        }
    }

    fun openHotelGroup(hotels: List<GodHotel>) {
        // If the build fails, the error is only logged as a warning and nothing opens.
        Single.fromCallable { buildComponent(HotelGroupComponent.InitialData(hotels)) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::w,
                onSuccess = searchRouter::openHotelGroup
            )
            .addTo(disposables)
    }

    fun openPoiZoneSelector() {
        poiZoneSelectorComponentBuilder
            .build()
            .let { component ->
                appRouter.openModalBottomSheet(
                    PoiZoneSelectorFragment.create(component),
                    strings.getString(R.string.hl_poi_zone_selector_title),
                )
            }
    }

    /**
     * clear, unlike dispose, leaves the container usable, so later openHotelGroup calls can still
     * add subscriptions.
     */
    fun onDetachView() {
        disposables.clear()
    }

    fun buildComponent(data: HotelGroupComponent.InitialData): HotelGroupComponent {
        // The builder is one mutable instance shared by calls on io threads. Setting dataModule
        // and calling build must not interleave, or one call could build a component with another
        // call's hotels.
        return synchronized(groupComponentBuilder) {
            groupComponentBuilder.dataModule(HotelGroupComponent.DataModule(data))
            groupComponentBuilder.build()
        }
    }

    fun GodHotel.toHotelScreenInitialData(): HotelScreenInitialData {
        return HotelScreenInitialData(
            hotelId = hotel.id,
            source = HotelSource.Results.Map
        )
    }
}
