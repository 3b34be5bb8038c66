/*
 * Keeps the map in step with the search state held by the interactor: markers, the origin position
 * and the nearest place are fetched on the io scheduler, and their results come back on the main
 * thread to drive the view and router. Any change of origin, whether from geolocation or from the
 * airport bus event, runs onParamsChanged, which rebinds the header, moves to the origin and
 * reloads the markers. Applying a filter reloads only the markers. The presenter listens on the
 * bus only between attachView and detachView, so city-screen button events reach it only while a
 * view is attached.
 */
package ru.cyvatix.screen.pricemap.map

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.base.R
import ru.cyvatix.constants.PriceMapPinReferrer
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilterView
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.pricemap.PriceMapStatistics
import ru.cyvatix.screen.pricemap.events.PriceMapDirectionSearchButtonClickedEvent
import ru.cyvatix.screen.pricemap.map.events.PriceMapChangeSearchParamsButtonClickedEvent
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel
import ru.cyvatix.ui.dialogs.error.RetryErrorDialog
import timber.log.Timber

/**
 * Shows the cheapest destinations from the origin on the map; a tapped destination opens its
 * city screen, whose buttons come back here through the bus.
 */
class PriceMapPresenter(
    val interactor: PriceMapInteractor,
    private val router: PriceMapRouter,
    private val statistics: PriceMapStatistics,
    private val exploreStatistics: ExploreStatistics,
    private val networkErrorStringComposer: NetworkErrorStringComposer
) : BasePresenter<PriceMapContract.View>(), DirectionFilterView.FilterAppliedListener {

    /**
     * The shared bus instance; every register here is matched by the unregister in detachView.
     */
    private val eventBus = BusProvider.getInstance()

    override fun attachView(view: PriceMapContract.View) {
        super.attachView(view)
        // Registration comes after super.attachView because the @Subscribe handlers below call
        // view methods.
        eventBus.register(this)
        exploreStatistics.sendEvent(ExploreStatisticsEvent.PriceMapOpen)
        // Only the header is filled here; markers wait until mapReady or onReadyToShowMap.
        bindParams()
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering before super.detachView keeps bus events from reaching handlers while the
        // view is being detached.
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Entry point once the map exists: the origin is placed and markers are loaded together,
     * whereas onReadyToShowMap loads only markers.
     */
    fun mapReady() {
        showOrigin()
        loadMarkers()
    }

    fun onReadyToShowMap() = loadMarkers()

    fun checkInternetAvailability() {
        // The no-internet view is shown exactly when the interactor reports no connection.
        view.setInternetAvailableViewVisibility(!interactor.isInternetAvailable)
    }

    fun filtersButtonClicked() = router.showFilters(interactor)

    fun onOriginButtonClicked() = router.openSelectAirportFragment()

    fun onGeolocationButtonClicked() {
        // Progress is shown before the request and hidden in both the success and error branches.
        view.showLocationProgress()
        manageSubscription(interactor.findNearestPlace()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ place ->
                view.hideLocationProgress()
                // The found place becomes the new origin, so the whole screen is refreshed as it
                // is after an airport pick.
                interactor.updateOrigin(place)
                onParamsChanged()
            }, {
                Timber.e(it)
                view.hideLocationProgress()
                view.showLocationError()
            }))
    }

    fun onPriceMapClusterClicked(marker: PriceMapMarkerModel) {
        // The city is stored in the shared statistics data before the pin event is sent.
        exploreStatistics.statisticsData.city = marker.direction.destination
        exploreStatistics.sendEvent(ExploreStatisticsEvent.PriceMapPinSelect(PriceMapPinReferrer.MAP))
        router.showDirectionList(interactor.getDirections(marker))
    }

    override fun onFilterApplied(filter: DirectionFilterItem) {
        // The filter changes interactor state only; the icon is refreshed from it and markers are
        // reloaded, but the origin and header stay as they are.
        interactor.applyFilter(filter.filter)
        view.setUpFiltersIcon(interactor.hasActiveFilters())
        loadMarkers()
    }

    /** The origin picked on the airport screen opened by onOriginButtonClicked. */
    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        // Events from pickers of any other type are ignored, so only the origin picker changes the
        // origin here.
        if (event.airportPickerType != ORIGIN_PICKER_TYPE) return
        interactor.updateOrigin(event.placeData)
        onParamsChanged()
    }

    @Subscribe
    fun onDirectionSearchClicked(event: PriceMapDirectionSearchButtonClickedEvent) {
        // Starting a search uses the tapped direction's params right away, while
        // onChangeSearchParamsClicked only saves them and opens the form.
        router.startSearch(interactor.toSearchParams(event.direction))
        router.openSearchingScreen()
    }

    @Subscribe
    fun onChangeSearchParamsClicked(event: PriceMapChangeSearchParamsButtonClickedEvent) {
        router.saveSearchParams(interactor.toSearchParams(event.direction))
        router.openSearchForm()
    }

    /**
     * Order is header, then origin position, then markers; each async part reports on its own.
     */
    private fun onParamsChanged() {
        bindParams()
        showOrigin()
        loadMarkers()
    }

    private fun bindParams() {
        view.setCityName(interactor.getSearchParams().origin)
        view.initQuickFilters(interactor.getQuickFilterItems())
        view.setUpFiltersIcon(interactor.hasActiveFilters())
    }

    private fun showOrigin() {
        // A failure to place the origin is only logged and leaves the markers load untouched.
        manageSubscription(interactor.loadOriginPosition()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showOrigin(it) }, Timber::e))
    }

    private fun loadMarkers() {
        // When offline, the no-internet view is shown and no request is made; it is hidden again
        // only by a later loadMarkers call made while online.
        if (!interactor.isInternetAvailable) {
            view.showNoInternetView(true)
            statistics.sendConnectionErrorEvent()
            return
        }
        view.showNoInternetView(false)
        view.showTicketsProgress()
        manageSubscription(interactor.loadMarkers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ markers ->
                view.hideTicketsProgress()
                // An empty result also clears the old markers, so pins from earlier params do not
                // remain under the no-results dialog.
                if (markers.isEmpty()) {
                    view.clearMarkers()
                    statistics.sendNoResultsErrorEvent()
                    router.showNoResultsDialog()
                } else {
                    view.showPriceMapMarkers(markers)
                }
            }, { error ->
                Timber.e(error)
                view.hideTicketsProgress()
                statistics.sendServerErrorEvent()
                statistics.sendFlurryGeneralErrorEvent()
                // The retry dialog calls loadMarkers again, which checks connectivity before
                // repeating the request.
                router.showRetryErrorDialog(
                    networkErrorStringComposer.getErrorMessage(R.string.toast_server_error, error),
                    object : RetryErrorDialog.RetryListener {
                        override fun onRetry() = loadMarkers()
                    }
                )
            }))
    }

    companion object {
        /** The picker type the router opens the airport screen with. */
        private const val ORIGIN_PICKER_TYPE = 303
    }
}
