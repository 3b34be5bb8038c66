/*
 * Dagger component that hands the aircraft picker its presenter.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

interface AircraftFiltersPickerComponent {
    fun getPresenter(): AircraftFiltersPickerContract.Presenter
}
