/*
 * Handles the search screen's navigation and picks the target by device. On tablets, hotel,
 * hotel-group and filter content goes to side details through the optional tabletNavigator. On
 * phones it goes through AppRouter screens, overlays and bottom sheets. Hotel opens, tablet filter
 * opens, state changes and side-detail resets are also published on a relay that observers read
 * through observeNavigationEvents. The search form and the rate-us dialog go through the external
 * navigator.
 */
package com.calbelor.ui.screen.search

import com.calbelor.core.R
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.filters.widget.sortchoice.SortChoiceFragment
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.gates.GatesFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet.HotelGroupBottomSheetFragment
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.side.HotelGroupSideFragment
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable

class SearchRouter(
    private val appRouter: AppRouter,
    private val deviceInfo: DeviceInfo,
    private val externalNavigator: SearchFeatureExternalNavigator,
    private val searchParams: SearchParams,
    private val strings: StringProvider
) : HotelExternalRouter {

    /**
     * A PublishRelay never terminates and replays nothing, so subscribers only see events sent
     * after they subscribe.
     */
    private val navigationEventStream: PublishRelay<NavigationEvent> = PublishRelay.create()

    /**
     * This stays null until it is set from outside. Every tablet branch uses a safe call, so
     * tablet navigation does nothing until it is set.
     */
    internal var tabletNavigator: SearchTabletNavigator? = null

    fun observeNavigationEvents(): Observable<NavigationEvent> {
        return navigationEventStream
    }

    override fun openHotel(initialData: HotelScreenInitialData) {
        // The event is published before any navigation, so observers get it on both device types
        // even if tabletNavigator is null.
        navigationEventStream.accept(NavigationEvent.OnHotelOpen(initialData))

        if (deviceInfo.isTablet) {
            tabletNavigator?.showSideDetails(HotelFragment.create(initialData, this))
        } else {
            // On phones the persistent bottom sheet is closed before the hotel screen is pushed.
            collapseBottomSheet()
            appRouter.openScreen(HotelFragment.create(initialData, this))
        }
    }

    /**
     * Phones need nothing here. On tablets the side panel is cleared and filters are shown again.
     */
    override fun handleHotelBackPressed() {
        if (deviceInfo.isTablet) {
            resetSideDetails()
        }
    }

    fun dismissSearch() {
        appRouter.backToRoot(true)
    }

    fun openSortChoice() {
        appRouter.openModalBottomSheet(SortChoiceFragment.create(), strings.getString(R.string.hl_sorting))
    }

    fun showSearchForm(forceShow: Boolean) {
        if (deviceInfo.isPhone) {
            collapseBottomSheet()
        }

        // If selection is non-empty, the params are copied with selection set to null. If it is
        // null or empty, the chain yields null and the original searchParams are passed unchanged.
        val searchParamsWithoutSelection = searchParams.additionalData.selection
            ?.takeIf { it.isNotEmpty() }
            ?.let { searchParams.copy(additionalData = searchParams.additionalData.copy(selection = null)) }

        externalNavigator.openSearchForm(searchParamsWithoutSelection ?: searchParams, forceShow)
    }

    fun handleStateChanged() {
        // OnStateChanged is published first, then any open hotel view is closed for the device
        // type.
        navigationEventStream.accept(NavigationEvent.OnStateChanged)
        closeHotel()
    }

    fun openRateUsDialog(rateUsConfig: RateUsConfig) {
        // With rate mode OFF the dialog is never requested.
        if (rateUsConfig.rateMode == RateMode.OFF) {
            return
        }

        externalNavigator.openRateUsDialog(rateUsConfig)
    }

    fun closeRateUsDialog() {
        externalNavigator.closeRateUsDialog()
    }

    fun openFilters() {
        if (deviceInfo.isTablet) {
            navigationEventStream.accept(NavigationEvent.OnFiltersOpen)
            tabletNavigator?.showFiltersDetails()
        } else {
            appRouter.openOverlay(FiltersFragment())
        }
    }

    fun restartSearch() {
        // Opened with addToBackStack = false, so no back stack entry is added for this screen.
        appRouter.openScreen(GatesFragment.create(), addToBackStack = false)
    }

    fun openHotelGroup(component: HotelGroupComponent) {
        if (deviceInfo.isTablet) {
            tabletNavigator?.showSideDetails(HotelGroupSideFragment.create(component))
        } else {
            appRouter.openPersistentBottomSheet(HotelGroupBottomSheetFragment.create(component))
        }
    }

    fun closeHotel() {
        if (deviceInfo.isTablet) {
            resetSideDetails()
        } else {
            collapseBottomSheet()
        }
    }

    /**
     * While tabletNavigator is null this does nothing, and OnSideDetailsReset is not published
     * either. Otherwise the details are closed and the filters panel takes their place.
     */
    private fun resetSideDetails() {
        tabletNavigator?.let { navigator ->
            navigationEventStream.accept(NavigationEvent.OnSideDetailsReset)
            navigator.closeSideDetails()
            navigator.showFiltersDetails()
        }
    }

    private fun collapseBottomSheet() {
        appRouter.closePersistentBottomSheet()
    }

    /**
     * Only OnHotelOpen carries data. The rest are singletons.
     */
    sealed class NavigationEvent {
        object OnStateChanged : NavigationEvent()
        object OnFiltersOpen : NavigationEvent()
        object OnSideDetailsReset : NavigationEvent()
        data class OnHotelOpen(val initialData: HotelScreenInitialData) : NavigationEvent()
    }
}
