/*
 * Holds a process-wide CoreRateUsApi singleton. init must run before get, because reading the
 * unset lateinit instance throws UninitializedPropertyAccessException.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.CoreRateUsApi

interface CoreRateUsComponent : CoreRateUsApi {

    companion object {

        lateinit var instance: CoreRateUsApi

        fun init(dependencies: CoreRateUsDependencies) {
            instance = DaggerCoreRateUsComponent.builder()
                .coreRateUsDependencies(dependencies)
                .build()
        }

        fun get(): CoreRateUsApi = instance
    }
}
