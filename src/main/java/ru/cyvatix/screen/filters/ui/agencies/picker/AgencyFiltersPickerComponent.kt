/*
 * Exposes the presenter built by the agency filter picker's dependency graph.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

interface AgencyFiltersPickerComponent {
    fun getPresenter(): AgencyFiltersPickerContract.Presenter
}
