/*
 * Exposes the filter analytics data holder and interactor to users of this API.
 */
package com.calbelor.analytics.filters

interface FiltersAnalyticsApi {
    fun filtersAnalyticsData(): FiltersAnalyticsData
    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
}
