/*
 * Turns this screen's action results into AppRouter calls. It passes the screen's open source on
 * to the location picker, so the picker opens in the same SORT or FILTERS context.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import com.ixdelia.navigation.AppRouter

class DistanceTargetPickerRouter(
    private val appRouter: AppRouter,
    private val openSource: DistanceTargetPickerOpenSource
) {

    fun openLocationPicker() {
        // Because this when is an expression, it must cover every enum constant: adding a new
        // source fails to compile until it gets a branch here.
        val locationPickerOpenSource = when (openSource) {
            DistanceTargetPickerOpenSource.SORT -> LocationPickerOpenSource.SORT
            DistanceTargetPickerOpenSource.FILTERS -> LocationPickerOpenSource.FILTERS
        }
        appRouter.openOverlay(LocationPickerFragment.create(locationPickerOpenSource))
    }

    fun backToPreviousScreen() {
        appRouter.back()
    }
}
