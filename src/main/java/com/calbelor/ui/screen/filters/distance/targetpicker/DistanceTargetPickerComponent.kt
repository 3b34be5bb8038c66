/*
 * Scoped Dagger component for the distance target picker. Its builder binds the open source as an
 * injectable instance and takes a dependencies object for the upstream services; the only thing it
 * exposes is the presenter.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import dagger.BindsInstance
import dagger.Component

@DistanceTargetPickerScope
@Component(
    modules = [DistanceTargetPickerModule::class],
    dependencies = [DistanceTargetPickerDependencies::class]
)
interface DistanceTargetPickerComponent {

    fun presenter(): DistanceTargetPickerPresenter

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindOpenSource(openSource: DistanceTargetPickerOpenSource): Builder

        fun distanceTargetPickerDependencies(dependencies: DistanceTargetPickerDependencies): Builder

        fun build(): DistanceTargetPickerComponent
    }
}
