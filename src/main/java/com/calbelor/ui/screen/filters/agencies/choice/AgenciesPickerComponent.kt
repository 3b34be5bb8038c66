/*
 * Dagger component that builds the agencies picker presenter from AgenciesPickerDependencies plus
 * the bindings of FiltersModule.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(
    dependencies = [AgenciesPickerDependencies::class],
    modules = [FiltersComponent.FiltersModule::class]
)
interface AgenciesPickerComponent {
    fun presenter(): AgenciesPickerPresenter
}
