/*
 * Dagger component that implements ChainsPickerDependencies by taking each binding from one of
 * four app-wide APIs, all of which must be set on its builder before build().
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    modules = [],
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
    ]
)
interface ChainsPickerDependenciesComponent : ChainsPickerDependencies
