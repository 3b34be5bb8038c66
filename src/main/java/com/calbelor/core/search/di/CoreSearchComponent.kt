/*
 * Holds the module's single component: init builds it from the supplied dependencies and stores
 * it, and get returns it as the public API; calling get before init throws because instance is
 * lateinit.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.CoreSearchApi

interface CoreSearchComponent : CoreSearchApi {

    companion object {

        lateinit var instance: CoreSearchComponent

        fun init(searchFeatureDependencies: CoreSearchDependencies) {
            val component =
                DaggerCoreSearchComponent
                    .builder()
                    .coreSearchDependencies(searchFeatureDependencies)
                    .build()
            instance = component
        }

        fun get(): CoreSearchApi {
            return instance
        }
    }
}
