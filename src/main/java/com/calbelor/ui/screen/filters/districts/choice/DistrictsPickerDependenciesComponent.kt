/*
 * Dagger component that fulfils DistrictsPickerDependencies by taking every required service from
 * the application, utility, filters and SDK APIs handed to its builder.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
interface DistrictsPickerDependenciesComponent : DistrictsPickerDependencies
