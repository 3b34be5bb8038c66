/*
 * On attach, the presenter starts the interactor's map data, binds the map model and the POI zone
 * to the view on the UI thread, and routes the view's actions through handleAction; on detach, it
 * resets the interactor before the base class drops the subscriptions. Taps on an item and
 * unselects go back to the interactor as the new selection. The POI zone button opens a selector
 * bottom sheet built from this component. The location button runs the permission check and
 * request before it reads the last known location.
 */
package com.calbelor.ui.screen.hotel.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import com.calbelor.core.R
import com.ixdelia.core.location.LocationProvider
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorFragment
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionsDeniedException
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import timber.log.Timber

/**
 * The hotel map: binds the map model and the POI zone from the interactor, selects the tapped
 * item, shows the user's location, opens the POI zone choice and the route to the hotel.
 */
class HotelMapPresenter(
    private val component: HotelMapComponent,
    private val interactor: HotelMapInteractor,
    private val router: HotelScreenRouter,
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val locationProvider: LocationProvider,
    private val mrButler: MrButler,
    private val rxSchedulers: RxSchedulers,
    private val strings: StringProvider
) : BasePresenter<HotelMapView>() {

    override fun attachView(view: HotelMapView) {
        super.attachView(view)
        interactor.startMapDataObserving()
        subscribeUntilDetach(interactor.mapViewModel.observeOn(rxSchedulers.ui()), view::bindTo, Timber::w)
        subscribeUntilDetach(interactor.poiZoneViewModel.observeOn(rxSchedulers.ui()), view::showPoiZone, Timber::w)
        subscribeUntilDetach(view.eventStream, ::handleAction, Timber::w)
    }

    override fun detachView() {
        interactor.reset()
        super.detachView()
    }

    fun handleAction(action: HotelMapView.Action) {
        when (action) {
            // A new selector component is built on each click.
            HotelMapView.Action.OnPoiZoneClick -> appRouter.openModalBottomSheet(
                PoiZoneSelectorFragment.create(component.poiZoneSelectorComponentBuilder().build()),
                strings.getString(R.string.hl_poi_zone_selector_title)
            )
            is HotelMapView.Action.OnItemClick -> interactor.onItemSelect(HotelMapView.SelectedItem.Item(action.item))
            HotelMapView.Action.OnUnselectItem -> interactor.onItemSelect(HotelMapView.SelectedItem.None)
            HotelMapView.Action.OnMyLocationClick -> showUserLocation()
            is HotelMapView.Action.OnNavigationClick -> router.openRoute(action.hotelLocation)
        }
    }

    /**
     * A permanent refusal of the location permission offers the app settings; without a known
     * location the view says so.
     */
    fun showUserLocation() {
        // Without an attached view there is nothing to show a result on, so no permission request
        // is made.
        val view = view ?: return
        val location = Singles.zip(
            mrButler.checkSingle(ACCESS_FINE_LOCATION),
            mrButler.requestSingle(ACCESS_FINE_LOCATION)
        ).flatMap { (checked, requested) ->
            if (requested is PermissionDenied) {
                // The settings dialog shows only when no rationale is to be shown and the request
                // returned the same state as the check made before it.
                if (!requested.shouldShowRequestPermissionRationale && checked == requested) {
                    view.showLocationPermissionDialog(buildInfo)
                }
                // This error ends the chain, and the error handler below ignores this type, so a
                // denial never shows the location-unavailable message.
                Single.error<Location>(PermissionsDeniedException("Denied permission $ACCESS_FINE_LOCATION"))
            } else {
                // An empty location becomes an error in toSingle, and the error handler turns that
                // into showUserLocationUnavailable.
                locationProvider.lastKnownLocation().toSingle()
            }
        }.observeOn(rxSchedulers.ui())
        subscribeUntilDetach(
            location.toObservable(),
            view::showUserLocation,
            { error -> if (error !is PermissionsDeniedException) view.showUserLocationUnavailable() }
        )
    }
}
