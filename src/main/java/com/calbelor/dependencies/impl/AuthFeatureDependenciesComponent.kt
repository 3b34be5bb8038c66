/*
 * Declares the component that satisfies AuthFeatureDependencies, and a builder that collects an
 * AuthProcessor instance plus the ApplicationApi, BaseAnalyticsApi, CoreUtilsApi and NetworkApi
 * objects.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi

interface AuthFeatureDependenciesComponent : AuthFeatureDependencies {

    /**
     * Each setter returns the builder so calls chain, and build() ends the chain.
     */
    interface Builder {
        fun bindAuthProcessor(authProcessor: AuthProcessor): Builder
        fun applicationApi(applicationApi: ApplicationApi): Builder
        fun baseAnalyticsApi(baseAnalyticsApi: BaseAnalyticsApi): Builder
        fun coreUtilsApi(coreUtilsApi: CoreUtilsApi): Builder
        fun networkApi(networkApi: NetworkApi): Builder
        fun build(): AuthFeatureDependenciesComponent
    }
}
