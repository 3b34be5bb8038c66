/*
 * Defines the filters screen's MVP contract. The view renders a FiltersViewModel and exposes click
 * streams. The interactor emits view models and restores or resets filters and sort. The router
 * opens pickers and the sort menu, or closes the screen.
 */
package com.calbelor.ui.screen.filters

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface FiltersContract {

    interface View : MvpView {
        fun bindTo(viewModel: FiltersViewModel)

        fun navigationIconClicks(): Observable<Unit>
        fun showHotelsClicks(): Observable<Unit>
        fun resetFiltersClicks(): Observable<Unit>
        fun resetFiltersAndSortClicks(): Observable<Unit>
    }

    interface Interactor {
        fun viewModel(): Observable<FiltersViewModel>
        fun restoreFilters()
        fun removeRestoreFiltersCard()
        fun resetFilters()
        fun resetSort()
    }

    interface Router {
        fun showHotelNamePicker()
        fun showDistanceTargetPicker()
        fun showLocationPicker()
        fun showChainsPicker()
        fun showDistrictsPicker()
        fun showAgenciesPicker()
        fun showSortMenu()
        fun close()
    }
}
