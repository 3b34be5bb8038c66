/*
 * Lists what the host must provide to build the favorites analytics component.
 */
package com.calbelor.analytics.favorites.di

import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker

interface FavoritesAnalyticsDependencies {
    fun amplitude(): AmplitudeTracker
    fun appAnalyticsData(): AppAnalyticsData
}
