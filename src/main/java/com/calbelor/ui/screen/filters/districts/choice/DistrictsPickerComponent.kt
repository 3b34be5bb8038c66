package com.calbelor.ui.screen.filters.districts.choice

import dagger.Component

@Component(
    modules = [
        DistrictsPickerModule::class
    ],
    dependencies = [
        DistrictsPickerDependencies::class
    ]
)
/**
 * Built per fragment and carried in its Snapshot, so a restore reuses it.
 */
interface DistrictsPickerComponent {

    fun presenter(): DistrictsPickerPresenter
}
