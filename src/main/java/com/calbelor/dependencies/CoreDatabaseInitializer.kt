/*
 * Assembles the core database's dependencies from the application, utils, profile, SDK and network
 * components into a Dagger-built component and passes it to CoreDatabaseComponent.init.
 */
package com.calbelor.dependencies

import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerCoreDatabaseDependenciesComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

object CoreDatabaseInitializer {

    fun init() {
        // All five providers are fetched at call time, so their components must be ready first;
        // CoreAccountDataSyncInitializer later reads the database component this registers.
        CoreDatabaseComponent.init(
            DaggerCoreDatabaseDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .networkApi(NetworkComponent.get()).build()
        )
    }
}
