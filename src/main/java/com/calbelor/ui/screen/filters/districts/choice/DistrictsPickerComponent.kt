/*
 * Dagger component that builds the districts picker presenter from the filters module's bindings
 * plus services supplied through DistrictsPickerDependencies.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(
    modules = [
        FiltersComponent.FiltersModule::class
    ],
    dependencies = [
        DistrictsPickerDependencies::class
    ]
)
interface DistrictsPickerComponent {

    fun presenter(): DistrictsPickerPresenter
}
