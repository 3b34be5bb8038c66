/*
 * Maps filter screen navigation onto AppRouter. Closing goes back one step, each picker or segment
 * detail opens as an overlay pushed onto the back stack so back returns to the filters list, and
 * sorting opens as a modal bottom sheet.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.agencies.picker.AgencyFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.aircrafts.picker.AircraftFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.airlines.picker.AirlineFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.segment.details.SegmentFiltersFragment
import ru.cyvatix.screen.filters.ui.sorting.picker.SortingPickerFragment

class FiltersRouter(
    private val appRouter: AppRouter,
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    fun close() {
        appRouter.back()
    }

    fun openAirportsPicker() {
        appRouter.openOverlay(AirportFiltersPickerFragment(), addToBackStack = true)
    }

    fun openAircraftsPicker() {
        appRouter.openOverlay(AircraftFiltersPickerFragment(), addToBackStack = true)
    }

    fun openAirlinesPicker() {
        appRouter.openOverlay(AirlineFiltersPickerFragment(), addToBackStack = true)
    }

    fun openAgenciesPicker() {
        appRouter.openOverlay(AgencyFiltersPickerFragment(), addToBackStack = true)
    }

    fun openSegmentFiltersScreen(index: Int, title: String) {
        // The segment index and title come from the clicked SegmentFiltersItem and are passed to
        // the fragment's factory.
        appRouter.openOverlay(SegmentFiltersFragment.create(index, title), addToBackStack = true)
    }

    fun openSortingPicker() {
        // The sheet title is read through the activity the provider supplies; when there is no
        // activity, the title argument is null.
        appRouter.openModalBottomSheet(SortingPickerFragment(), activity()?.getString(R.string.label_sort))
    }
}
