/*
 * Builds the Dagger singleton graph for core filters from CoreFiltersDependencies and
 * CoreFiltersModule, and keeps it in a static holder that is exposed as CoreFiltersApi.
 */
package com.calbelor.core.filters.di

import com.calbelor.core.filters.CoreFiltersApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(dependencies = [CoreFiltersDependencies::class], modules = [CoreFiltersModule::class])
interface CoreFiltersComponent : CoreFiltersApi {
    companion object {
        lateinit var instance: CoreFiltersComponent

        /**
         * This must run before get or instance is used; otherwise the lateinit access throws
         * UninitializedPropertyAccessException. Calling it again replaces the stored graph, but
         * objects already taken from the old graph remain.
         */
        fun init(coreFiltersDependencies: CoreFiltersDependencies) {
            instance = DaggerCoreFiltersComponent.builder()
                .coreFiltersDependencies(coreFiltersDependencies)
                .build()
        }

        fun get(): CoreFiltersApi = instance
    }
}
