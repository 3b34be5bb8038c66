/*
 * The screen contract the presenter drives: a progress state that takes filter items and a
 * quick-filters flag, the current search parameters, the list items, and the no-results and error
 * states.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.countries.model.CountryListItem
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem

interface AnywhereCountriesView : MvpView {

    fun showProgress(countries: List<DirectionFilterItem>, isAnywhereQuickFiltersEnabled: Boolean)
    fun hideProgress()
    fun setSearchParams(searchParams: AnywhereSearchParams)
    fun setItems(items: List<CountryListItem>)
    fun showNoResults()
    fun showError()
}
