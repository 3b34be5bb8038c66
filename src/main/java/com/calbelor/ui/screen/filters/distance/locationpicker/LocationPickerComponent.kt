package com.calbelor.ui.screen.filters.distance.locationpicker

/**
 * The location picker's graph: one interactor and one presenter per component.
 */
interface LocationPickerComponent {

    fun presenter(): LocationPickerPresenter

    interface Builder {
        fun bindOpenSource(openSource: LocationPickerOpenSource): Builder
        fun locationPickerDependencies(locationPickerDependencies: LocationPickerDependencies): Builder
        fun build(): LocationPickerComponent
    }
}
