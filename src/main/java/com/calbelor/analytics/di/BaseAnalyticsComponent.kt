/*
 * Keeps the base analytics component in a static field, built by init from host dependencies and a
 * module the caller creates. get returns it as BaseAnalyticsApi and throws if init has not run,
 * since the lateinit field is still unset.
 */
package com.calbelor.analytics.di

import com.calbelor.analytics.BaseAnalyticsApi
import dagger.Component

@Component(dependencies = [BaseAnalyticsDependencies::class], modules = [BaseAnalyticsModule::class])
interface BaseAnalyticsComponent : BaseAnalyticsApi {

    companion object {
        lateinit var instance: BaseAnalyticsComponent

        /**
         * The caller builds the module because its constructor takes a FirebaseAnalytics that may
         * be null.
         */
        fun init(baseAnalyticsDependencies: BaseAnalyticsDependencies, baseAnalyticsModule: BaseAnalyticsModule) {
            instance = DaggerBaseAnalyticsComponent.builder()
                .baseAnalyticsModule(baseAnalyticsModule)
                .baseAnalyticsDependencies(baseAnalyticsDependencies)
                .build()
        }

        fun get(): BaseAnalyticsApi {
            return instance
        }
    }
}
