/*
 * Builds a Dagger dependencies component for account data sync from the database, profile, utils
 * and network components, then hands it to CoreAccountDataSyncComponent.init.
 */
package com.calbelor.dependencies

import com.calbelor.api.di.NetworkComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerCoreAccountDataSyncDependenciesComponent
import com.calbelor.utils.di.CoreUtilsComponent

object CoreAccountDataSyncInitializer {

    fun init() {
        // Each provider is read through get() while init runs, and the database one is set up by
        // CoreDatabaseInitializer.init, so that call needs to come first.
        CoreAccountDataSyncComponent.init(
            DaggerCoreAccountDataSyncDependenciesComponent.builder()
                .coreDatabaseApi(CoreDatabaseComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkApi(NetworkComponent.get())
                .build()
        )
    }
}
