/*
 * Builds the module's Dagger graph from externally supplied dependencies and keeps it as one
 * static instance, handed out through get() as the public API.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi

import dagger.Component

@Component(
    dependencies = [CoreAccountDataSyncDependencies::class],
    modules = [CoreAccountDataSyncModule::class]
)
internal interface CoreAccountDataSyncComponent : CoreAccountDataSyncApi {
    companion object {
        private lateinit var instance: CoreAccountDataSyncComponent

        fun init(dependencies: CoreAccountDataSyncDependencies) {
            instance = DaggerCoreAccountDataSyncComponent.builder()
                .coreAccountDataSyncDependencies(dependencies)
                .build()
        }

        /**
         * Calling this before init throws UninitializedPropertyAccessException; a second init
         * replaces the instance.
         */
        fun get(): CoreAccountDataSyncApi = instance
    }
}
