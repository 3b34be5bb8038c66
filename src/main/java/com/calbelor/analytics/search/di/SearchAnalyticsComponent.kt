/*
 * Holds one process-wide Dagger component built from the given dependencies; init must run before
 * get, since reading the lateinit field earlier throws, and each later init replaces it.
 */
package com.calbelor.analytics.search.di

import com.calbelor.analytics.search.SearchAnalyticsApi

interface SearchAnalyticsComponent : SearchAnalyticsApi {

    companion object {

        private lateinit var instance: SearchAnalyticsComponent

        fun init(searchAnalyticsDependencies: SearchAnalyticsDependencies) {
            instance = DaggerSearchAnalyticsComponent.builder()
                .searchAnalyticsDependencies(searchAnalyticsDependencies)
                .build()
        }

        fun get(): SearchAnalyticsApi = instance
    }
}
