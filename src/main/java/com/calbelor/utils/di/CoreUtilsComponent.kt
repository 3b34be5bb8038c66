/*
 * Holds one process-wide component built by DaggerCoreUtilsComponent from the supplied
 * dependencies. Because instance is lateinit, init must run before instance or get is used.
 */
package com.calbelor.utils.di

interface CoreUtilsComponent : CoreUtilsApi {

    companion object {

        lateinit var instance: CoreUtilsComponent
            private set

        fun init(coreUtilsDependencies: CoreUtilsDependencies) {
            instance = DaggerCoreUtilsComponent.builder()
                .coreUtilsDependencies(coreUtilsDependencies)
                .build()
        }

        fun get() = instance as CoreUtilsApi
    }
}
