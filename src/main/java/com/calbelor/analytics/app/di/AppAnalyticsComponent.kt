/*
 * Builds a Dagger component from the host's dependencies and keeps it in a static field that get
 * returns; init must run first, or reading the lateinit field throws.
 */
package com.calbelor.analytics.app.di

import com.calbelor.analytics.app.AppAnalyticsApi
import dagger.Component

@Component(dependencies = [AppAnalyticsDependencies::class], modules = [AppAnalyticsModule::class])
interface AppAnalyticsComponent : AppAnalyticsApi {

    companion object {
        lateinit var instance: AppAnalyticsComponent

        fun init(appAnalyticsDependencies: AppAnalyticsDependencies) {
            instance = DaggerAppAnalyticsComponent.builder()
                .appAnalyticsDependencies(appAnalyticsDependencies)
                .build()
        }

        /**
         * Returns the component typed as AppAnalyticsApi.
         */
        fun get(): AppAnalyticsApi {
            return instance
        }
    }
}
