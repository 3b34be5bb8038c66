/*
 * Sealed set of filter-screen states: whether filters and sort are untouched, a result that is
 * unavailable or a hotel count pair, and list content.
 */
package com.calbelor.ui.screen.filters

sealed class FiltersViewModel {

    data class FiltersState(
        val isFiltersInInitialState: Boolean,
        val isSortInInitialState: Boolean
    ) : FiltersViewModel()

    sealed class FiltersResult : FiltersViewModel() {
        object FiltersNotAvailable : FiltersResult()
        data class FilteredHotelsCount(val numHotels: Int, val numFilteredHotels: Int) : FiltersResult()
    }

    data class Content(val items: List<FiltersItemModel>) : FiltersViewModel()
}
