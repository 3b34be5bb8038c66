/*
 * Defines what the filters screen renders: the current search parameters with their filter items,
 * and a flag from isRussia for setting up the visa filter controls.
 */
package ru.cyvatix.screen.pricemap.filters

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem

interface PriceMapFiltersView : MvpView {
    fun setUpWithParams(
        searchParams: AnywhereSearchParams,
        filterItems: List<DirectionFilterItem>
    )

    fun setUpVisaFilters(isRussia: Boolean)
}
