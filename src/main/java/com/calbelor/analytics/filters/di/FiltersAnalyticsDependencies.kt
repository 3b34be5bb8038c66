/*
 * Lists the six objects the filters analytics component takes from outside. Dagger reads each
 * provision method as a binding it can inject.
 */
package com.calbelor.analytics.filters.di

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo

interface FiltersAnalyticsDependencies {
    fun amplitudeTracker(): AmplitudeTracker
    fun appAnalytics(): AppAnalytics
    fun deviceInfo(): DeviceInfo
    fun searchAnalyticsData(): SearchAnalyticsData
    fun searchRepository(): SearchRepository
    fun filtersRepository(): FiltersRepository
}
