/*
 * Holds one Dagger component as a process-wide singleton. init builds it with a caller-supplied
 * AuthFeatureAvailability bound as an instance, and get returns it, so init must run before any
 * get.
 */
package com.calbelor.core.auth.di

import com.calbelor.core.auth.CoreAuthApi
import com.calbelor.core.auth.feature.AuthFeatureAvailability

import dagger.BindsInstance
import dagger.Component

@Component
interface CoreAuthComponent : CoreAuthApi {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindAuthFeatureAvailability(
            availability: AuthFeatureAvailability
        ): Builder

        fun build(): CoreAuthComponent
    }

    companion object {

        internal lateinit var instance: CoreAuthComponent

        fun init(
            authAvailability: AuthFeatureAvailability
        ) {
            instance = DaggerCoreAuthComponent.builder()
                .bindAuthFeatureAvailability(authAvailability)
                .build()
        }

        /**
         * Reading before init throws UninitializedPropertyAccessException, and a second init
         * replaces the held component.
         */
        fun get(): CoreAuthComponent = instance
    }
}
