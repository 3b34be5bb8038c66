/*
 * Dagger component that implements AgenciesPickerDependencies by drawing each binding from the
 * application, core utils, core filters and SDK APIs given to its builder.
 */
package com.calbelor.ui.screen.filters.agencies.choice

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
interface AgenciesPickerDependenciesComponent : AgenciesPickerDependencies
