/*
 * Dagger component that supplies the airline picker presenter.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

interface AirlineFiltersPickerComponent {

    val presenter: AirlineFiltersPickerContract.Presenter
}
