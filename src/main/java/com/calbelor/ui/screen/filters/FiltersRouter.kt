/*
 * Turns the filters screen's navigation requests into AppRouter calls. Each picker opens as an
 * overlay fragment, and the distance target and location pickers are told they were opened from
 * FILTERS. The sort choice opens as a modal bottom sheet titled from a string resource, and close
 * steps back.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.agencies.choice.AgenciesPickerFragment
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.screen.filters.districts.choice.DistrictsPickerFragment
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment
import com.calbelor.ui.screen.filters.widget.sortchoice.SortChoiceFragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider

/**
 * stringProvider is used only to resolve the sort sheet title.
 */
class FiltersRouter(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider
) : FiltersContract.Router {

    override fun showHotelNamePicker() {
        // The hotel name picker is constructed directly, while the other pickers come from their
        // create factories.
        appRouter.openOverlay(HotelNamePickerFragment())
    }

    override fun showDistanceTargetPicker() {
        appRouter.openOverlay(
            DistanceTargetPickerFragment.create(DistanceTargetPickerOpenSource.FILTERS)
        )
    }

    override fun showLocationPicker() {
        appRouter.openOverlay(LocationPickerFragment.create(LocationPickerOpenSource.FILTERS))
    }

    override fun showChainsPicker() {
        appRouter.openOverlay(ChainsPickerFragment.create())
    }

    override fun showDistrictsPicker() {
        appRouter.openOverlay(DistrictsPickerFragment.create())
    }

    override fun showAgenciesPicker() {
        appRouter.openOverlay(AgenciesPickerFragment.create())
    }

    override fun showSortMenu() {
        // Unlike the pickers, sorting opens as a modal bottom sheet, and its title is resolved
        // from hl_sorting each time the menu is shown.
        appRouter.openModalBottomSheet(
            SortChoiceFragment.create(),
            stringProvider.getString(R.string.hl_sorting)
        )
    }

    override fun close() {
        appRouter.back()
    }
}
