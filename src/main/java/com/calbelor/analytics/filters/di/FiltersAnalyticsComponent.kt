/*
 * Builds the Dagger component for filters analytics from a FiltersAnalyticsDependencies object and
 * keeps it in a companion singleton. init must run before get or instance is read. Calling init
 * again replaces the stored component.
 */
package com.calbelor.analytics.filters.di

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import dagger.Component

@Component(dependencies = [FiltersAnalyticsDependencies::class])
interface FiltersAnalyticsComponent : FiltersAnalyticsApi {
    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException, since lateinit has
         * no default.
         */
        lateinit var instance: FiltersAnalyticsComponent
            private set

        fun init(filtersAnalyticsDependencies: FiltersAnalyticsDependencies) {
            instance = DaggerFiltersAnalyticsComponent.builder()
                .filtersAnalyticsDependencies(filtersAnalyticsDependencies)
                .build()
        }

        /**
         * Returns the component typed only as the API, so callers see the exposed bindings but not
         * the companion setup.
         */
        fun get(): FiltersAnalyticsApi {
            return instance
        }
    }
}
