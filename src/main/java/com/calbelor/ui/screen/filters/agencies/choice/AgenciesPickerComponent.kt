package com.calbelor.ui.screen.filters.agencies.choice

import dagger.Component

@Component(
    dependencies = [AgenciesPickerDependencies::class],
    modules = [AgenciesPickerModule::class]
)
/**
 * Builds the picker presenter from AgenciesPickerDependencies plus AgenciesPickerModule.
 */
interface AgenciesPickerComponent {
    fun presenter(): AgenciesPickerPresenter
}
