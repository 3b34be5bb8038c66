/*
 * Dagger component that satisfies GatesDependencies from four app-wide APIs; each method must be
 * provided by one of those APIs or the graph will not compile.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        CalbelorSdkApi::class,
        CoreDeveloperApi::class,
        CoreUtilsApi::class,
        ApplicationApi::class
    ]
)
interface GatesDependenciesComponent : GatesDependencies
