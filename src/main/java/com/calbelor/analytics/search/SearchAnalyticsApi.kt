/*
 * Exposes the search analytics data holder, interactor and tracker to consumers.
 */
package com.calbelor.analytics.search

interface SearchAnalyticsApi {

    fun searchAnaliticsData(): SearchAnalyticsData

    fun searchAnaliticsInteractor(): SearchAnalyticsInteractor

    fun searchAnalitics(): SearchAnalytics

}
