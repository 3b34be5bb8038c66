/*
 * Gives the airport picker fragment its presenter, built by the dependency graph.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

interface AirportFiltersPickerComponent {
    val presenter: AirportFiltersPickerContract.Presenter
}
