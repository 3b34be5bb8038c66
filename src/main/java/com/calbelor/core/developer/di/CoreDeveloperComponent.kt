/*
 * Builds the Dagger graph behind CoreDeveloperApi from CoreDeveloperDependencies and a bound
 * DeveloperFeatureAvailability, and keeps it in a static slot. init must run before get, since
 * reading the lateinit instance earlier throws.
 */
package com.calbelor.core.developer.di

import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [
        CoreDeveloperDependencies::class
    ]
)
interface CoreDeveloperComponent : CoreDeveloperApi {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindDeveloperFeatureAvailability(
            developerFeatureAvailability: DeveloperFeatureAvailability
        ): Builder

        /**
         * Dagger's generated build fails if either of these two setters was skipped.
         */
        fun coreDeveloperDependencies(coreDeveloperDependencies: CoreDeveloperDependencies): Builder

        fun build(): CoreDeveloperComponent
    }

    companion object {

        lateinit var instance: CoreDeveloperComponent

        fun init(
            coreDeveloperDependencies: CoreDeveloperDependencies,
            availability: DeveloperFeatureAvailability
        ) {
            // Each call replaces the stored component, so a later init discards the earlier graph.
            instance = DaggerCoreDeveloperComponent
                .builder()
                .coreDeveloperDependencies(coreDeveloperDependencies)
                .bindDeveloperFeatureAvailability(availability)
                .build()
        }

        fun get(): CoreDeveloperApi = instance
    }
}
