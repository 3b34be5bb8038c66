/*
 * Supplies the app analytics sender, its data and its interactor.
 */
package com.calbelor.analytics.app

interface AppAnalyticsApi {
    fun appAnalytics(): AppAnalytics
    fun appAnalyticsData(): AppAnalyticsData
    fun appAnalyticsInteractor(): AppAnalyticsInteractor
}
