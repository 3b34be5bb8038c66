/*
 * Holds one process-wide profile component that Dagger builds from the host's dependencies. init
 * must run before get, which exposes it only as CoreProfileApi.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.CoreProfileApi

interface CoreProfileComponent : CoreProfileApi {

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException, and calling init
         * again replaces it.
         */
        lateinit var instance: CoreProfileComponent
            private set

        fun init(coreProfileDependencies: CoreProfileDependencies) {
            instance = DaggerCoreProfileComponent
                .builder()
                .coreProfileDependencies(coreProfileDependencies)
                .build()
        }

        fun get(): CoreProfileApi = instance
    }
}
