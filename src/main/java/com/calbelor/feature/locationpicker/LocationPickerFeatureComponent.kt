/*
 * Dagger component built from the host's feature dependencies; it supplies the presenter, whose
 * initial data and result emitter come from them.
 */
package com.calbelor.feature.locationpicker

import dagger.Component

@Component(dependencies = [LocationPickerFeatureDependencies::class])
interface LocationPickerFeatureComponent {
    fun presenter(): LocationPickerPresenter

    @Component.Builder
    interface Builder {
        fun locationPickerFeatureDependencies(dependency: LocationPickerFeatureDependencies): Builder
        fun build(): LocationPickerFeatureComponent
    }
}
