/*
 * Navigation for the segment filters screen. It opens the airport picker for a segment as a
 * full-screen overlay, and back navigation comes from BaseActivityRouter.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment

class SegmentFiltersRouter(private val appRouter: AppRouter, activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider) {

    fun openAirportsPicker(segmentIndex: Int) {
        appRouter.openOverlay(AirportFiltersPickerFragment.create(segmentIndex), fullScreen = true)
    }
}
