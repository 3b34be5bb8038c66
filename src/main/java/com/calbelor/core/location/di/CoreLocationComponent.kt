/*
 * Holds one process-wide location component that Dagger builds from the host's dependencies. init
 * must run before get, which exposes the component only as CoreLocationApi.
 */
package com.calbelor.core.location.di

import com.calbelor.core.location.CoreLocationApi

interface CoreLocationComponent : CoreLocationApi {

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException, and a second init
         * replaces it.
         */
        lateinit var instance: CoreLocationComponent
            private set

        fun init(dependencies: CoreLocationDependencies) {
            instance = DaggerCoreLocationComponent
                .builder()
                .coreLocationDependencies(dependencies)
                .build()
        }

        fun get(): CoreLocationApi = instance
    }
}
