/*
 * Dagger component that implements DistanceTargetPickerDependencies by exposing services from four
 * upstream components, so the screen's own component depends on one interface instead of four. Its
 * builder takes each upstream component, and the fragment builds it once per injection and passes
 * it to DaggerDistanceTargetPickerComponent.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@DistanceTargetPickerScope
@Component(
    dependencies = [
        CalbelorSdkComponent::class,
        CoreUtilsComponent::class,
        CoreFiltersComponent::class,
        ApplicationComponent::class
    ]
)
interface DistanceTargetPickerDependenciesComponent : DistanceTargetPickerDependencies {
    @Component.Builder
    interface Builder {
        /**
         * Dagger's generated build() throws IllegalStateException if any of the four upstream
         * setters below was not called first.
         */
        fun build(): DistanceTargetPickerDependenciesComponent
        fun applicationApi(applicationComponent: ApplicationComponent): Builder
        fun coreUtilsApi(coreUtilsComponent: CoreUtilsComponent): Builder
        fun coreFiltersApi(coreFiltersComponent: CoreFiltersComponent): Builder
        fun calbelorSdkApi(calbelorSdkApi: CalbelorSdkApi): Builder
    }
}
