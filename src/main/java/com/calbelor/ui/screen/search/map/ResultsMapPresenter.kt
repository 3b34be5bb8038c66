/*
 * Drives the hotel search results map. Camera-change actions become map view models through the
 * interactor, and those models are bound to the view. Every other view action, router event and
 * location result becomes marker selection, a camera move or navigation. Selection state sits in
 * the interactor: closing or moving away calls unselectMarker, while hotel and group taps call
 * selectMarker before opening details. attachView opens four subscriptions that last until detach.
 * Each location tap adds one more, whose result either moves the camera and shows dialogs or
 * rewrites the stored search params and restarts the search.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.map.UserLocationInteractor
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnCameraChange
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnCameraMove
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnClusterClick
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnItemClick
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnMapClick
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnMyLocationClick
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnPoiZoneClick
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnRestartUserLocationSearchClick
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor
import com.calbelor.ui.screen.search.map.rendering.utils.shouldRenderedAsGroup
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.utils.toLatLng
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.CloseBottomSheetEvent
import com.ixdelia.navigation.NavigationEvent
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

/**
 * searchParams is the search this map was built for and is what the user's location is compared
 * against. searchPreferences holds the stored params that a location restart overwrites.
 */
class ResultsMapPresenter(
    private val interactor: ResultsMapInteractor,
    private val buildInfo: BuildInfo,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences,
    private val appRouter: AppRouter,
    private val searchRouter: SearchRouter,
    private val mapRouter: ResultsMapRouter,
    private val searchParams: SearchParams,
    private val deviceInfo: DeviceInfo,
    private val userLocationInteractor: UserLocationInteractor
) : BasePresenter<ResultsMapContract.View>() {

    override fun attachView(view: ResultsMapContract.View) {
        super.attachView(view)
        // Only OnCameraChange actions feed interactor::viewModel on the computation scheduler, and
        // the results come back on the ui scheduler for view::bindTo. The same action stream is
        // subscribed again below for all actions, so camera changes also reach handleViewAction,
        // where they do nothing.
        val viewModels = view.viewActions()
            .ofType(OnCameraChange::class.java)
            .observeOn(rxSchedulers.computation())
            .let(interactor::viewModel)
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
        subscribeUntilDetach(viewModels, view::bindTo, Timber::w)
        subscribeUntilDetach(searchRouter.observeNavigationEvents(), ::handleResultsRouterEvent, Timber::w)
        subscribeUntilDetach(appRouter.observeNavigationEvents(), ::handleAppRouterEvent, Timber::w)
        subscribeUntilDetach(view.viewActions(), { handleViewAction(view, it) }, Timber::w)
    }

    override fun detachView() {
        // The map router is notified before the base presenter runs its own detach.
        mapRouter.onDetachView()
        super.detachView()
    }

    /**
     * The when is used as an expression with no else branch, so it must cover every ViewAction
     * subtype; adding a new action will not compile until it gets a branch here.
     */
    fun handleViewAction(view: ResultsMapContract.View, action: ResultsMapModel.ViewAction) =
        when (action) {
            is OnItemClick -> handleItemClick(view, action)
            is OnClusterClick -> handleClusterClick(view, action)
            is OnCameraMove -> handleCameraMove(view)
            is OnCameraChange -> handleCameraChange(view)
            is OnMapClick -> handleMapClick(view)
            is OnMyLocationClick -> handleMyLocationClick(view)
            is OnPoiZoneClick -> handlePoiZoneClick(view)
            is OnRestartUserLocationSearchClick -> handleRestartUserLocationSearchClick(view)
        }

    /**
     * Side-details reset and filter opening always clear the selection. An opened hotel clears it
     * only when its source is Results.Suggestions, and OnStateChanged is ignored.
     */
    fun handleResultsRouterEvent(events: SearchRouter.NavigationEvent) {
        when (events) {
            is SearchRouter.NavigationEvent.OnSideDetailsReset,
            is SearchRouter.NavigationEvent.OnFiltersOpen -> {
                interactor.unselectMarker()
            }
            is SearchRouter.NavigationEvent.OnHotelOpen -> {
                if (events.initialData.source == HotelSource.Results.Suggestions) {
                    interactor.unselectMarker()
                }
            }
            is SearchRouter.NavigationEvent.OnStateChanged -> Unit
        }
    }

    fun handleAppRouterEvent(event: NavigationEvent) {
        if (event is CloseBottomSheetEvent) {
            interactor.unselectMarker()
        }
    }

    /**
     * Clears the selection and closes any open hotel before the view zooms the camera so the
     * cluster breaks into separate markers.
     */
    fun handleClusterSplit(
        view: ResultsMapContract.View,
        cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>
    ) {
        interactor.unselectMarker()
        searchRouter.closeHotel()
        view.moveCameraToSplitCluster(cluster)
    }

    /**
     * On phones the camera centres on the tapped item before the type-specific handling runs; on
     * other devices the camera stays put. DestinationPoint taps end there.
     */
    fun handleItemClick(view: ResultsMapContract.View, event: OnItemClick) {
        if (deviceInfo.isPhone) {
            view.moveCameraToPosition(event.item.position)
        }
        when (val item = event.item) {
            is ResultsMapModel.ViewModel.MapItem.Hotel -> {
                handleHotelItemClick(item)
            }
            is ResultsMapModel.ViewModel.MapItem.DestinationHotel -> {
                handleDestinationHotelItemClick(item)
            }
            is ResultsMapModel.ViewModel.MapItem.DistanceTarget -> {
                handleDistanceTargetClick(item)
            }
            is ResultsMapModel.ViewModel.MapItem.Poi -> {
                handlePoiItemClick()
            }
            is ResultsMapModel.ViewModel.MapItem.DestinationPoint -> Unit
        }
    }

    /**
     * The marker is selected first, then hotel details open with the item's hotelData; destination
     * hotels below follow the same order.
     */
    fun handleHotelItemClick(item: ResultsMapModel.ViewModel.MapItem.Hotel) {
        interactor.selectMarker(item)
        mapRouter.openHotel(item.hotelData)
    }

    fun handleDestinationHotelItemClick(item: ResultsMapModel.ViewModel.MapItem.DestinationHotel) {
        interactor.selectMarker(item)
        mapRouter.openHotel(item.hotelData)
    }

    fun handleDistanceTargetClick(item: ResultsMapModel.ViewModel.MapItem.DistanceTarget) {
        interactor.unselectMarker()
    }

    fun handlePoiItemClick() {
        interactor.unselectMarker()
    }

    fun handleMapClick(view: ResultsMapContract.View) {
        interactor.unselectMarker()
        searchRouter.closeHotel()
    }

    /**
     * Any camera move resets the my-location button to inactive, drops the selection and closes
     * the hotel panel. handleUserLocation turns the button back on after it moves the camera.
     */
    fun handleCameraMove(view: ResultsMapContract.View) {
        view.setMyLocationButtonState(false)
        interactor.unselectMarker()
        searchRouter.closeHotel()
    }

    /**
     * Intentionally empty, because camera changes are handled by the view-model stream set up in
     * attachView.
     */
    fun handleCameraChange(view: ResultsMapContract.View) {

    }

    fun handleClusterClick(
        view: ResultsMapContract.View,
        event: OnClusterClick
    ) {
        if (canBeSplit(event.cluster)) {
            handleClusterSplit(view, event.cluster)
        } else {
            handleHotelGroupClick(view, event.cluster)
        }
    }

    /**
     * Selects every marker in the cluster at once rather than a single one, then opens a group
     * listing built from each item's hotelData.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleHotelGroupClick(view: ResultsMapContract.View, cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>) {
        interactor.selectMarker(cluster.items)
        if (deviceInfo.isPhone) {
            view.moveCameraToPosition(cluster.position)
        }

        // A cluster that is not split holds hotel items only
        val clusteredHotels = (cluster.items as List<ResultsMapModel.ViewModel.MapItem.Hotel>)
            .map(ResultsMapModel.ViewModel.MapItem.Hotel::hotelData)

        mapRouter.openHotelGroup(clusteredHotels)
    }

    /**
     * A cluster splits only when its items are not rendered as a group and the first item is not a
     * HotelWithoutPrice. For example, priced hotels that are not grouped split, while a cluster
     * led by a HotelWithoutPrice opens as a group. first() throws on an empty list, but the &&
     * means it runs only after shouldRenderedAsGroup returns false.
     */
    fun canBeSplit(cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>): Boolean {
        return !cluster.items.shouldRenderedAsGroup()
            && cluster.items.first() !is ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithoutPrice
    }

    /**
     * Each tap adds a new location subscription that lives until detach, and every emitted result
     * goes through handleUserLocationResult.
     */
    fun handleMyLocationClick(view: ResultsMapContract.View) {
        val userLocation = userLocationInteractor.observeLocation()
        subscribeUntilDetach(userLocation, { handleUserLocationResult(view, it) }, Timber::w)
    }

    fun handlePoiZoneClick(view: ResultsMapContract.View) {
        mapRouter.openPoiZoneSelector()
    }

    /**
     * Only a successful location restarts the search. Failures are dropped here without any
     * dialog, unlike the my-location tap.
     */
    fun handleRestartUserLocationSearchClick(view: ResultsMapContract.View) {
        val userLocation = userLocationInteractor.observeLocation()
        subscribeUntilDetach(userLocation, {
            if (it is UserLocationInteractor.UserLocationResult.Success) {
                handleRestartUserLocationSearch(view, it)
            }
        }, Timber::w)
    }

    fun handleRestartUserLocationSearch(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Success
    ) {
        // The new params copy the stored ones with only the destination replaced by a
        // USER_LOCATION map point, and they are saved before restartSearch is called.
        val coordinates = result.location.toCoordinates()
        val newSearchParams = searchPreferences.searchParams.get().copy(
            destinationData = DestinationData.MapPoint(DestinationType.USER_LOCATION, coordinates)
        )
        searchPreferences.searchParams.set(newSearchParams)
        searchRouter.restartSearch()
    }

    fun handleUserLocationResult(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult
    ) {
        when (result) {
            is UserLocationInteractor.UserLocationResult.Success -> {
                handleUserLocation(view, result)
            }
            is UserLocationInteractor.UserLocationResult.Failure.LocationUnavailable -> {
                handleUserLocationUnavailable(view, result)
            }
            is UserLocationInteractor.UserLocationResult.Failure.LocationPermissionDenied -> {
                handleLocationPermissionDenied(view, result)
            }
        }
    }

    fun handleLocationPermissionDenied(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Failure.LocationPermissionDenied
    ) {
        // Only a permanent denial shows the permission dialog; a denial that is not permanent does
        // nothing here.
        if (result.permanentlyDenied) {
            view.showLocationPermissionDialog(buildInfo)
        }
    }

    fun handleUserLocationUnavailable(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Failure.LocationUnavailable
    ) {
        view.showUserLocationUnavailable()
    }

    fun handleUserLocation(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Success
    ) {
        // The check uses the searchParams given at construction, not the stored preferences. When
        // the search is by user location and the distance is, for example, 1500, it exceeds 1000
        // and the dialog shows; at 800 it does not. Searches of other types never show it, and
        // they pass true as the second camera argument.
        val destination = result.location.toLatLng()
        val currentDestination = searchParams.destinationData
        val isSearchByLocation = currentDestination.type == DestinationType.USER_LOCATION
        if (isSearchByLocation && currentDestination.location.simpleDistanceTo(destination) > SHOW_DIALOG_DISTANCE_THRESHOLD) {
            view.showLocationChangedDialog()
        }
        view.setMyLocationButtonState(true)
        view.moveCameraToShowUserLocation(destination, !isSearchByLocation)
    }

    private companion object {
        /**
         * Compared against the result of simpleDistanceTo between the searched location and the
         * current one.
         */
        private const val SHOW_DIALOG_DISTANCE_THRESHOLD = 1000
    }
}
