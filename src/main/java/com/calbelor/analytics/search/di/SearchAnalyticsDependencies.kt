/*
 * Lists what the search analytics component needs from outside: preferences, the Amplitude,
 * Firebase, Flurry and Appsflyer trackers, the search repository, resources, the application,
 * remote config and app analytics. SearchAnalyticsComponent.init passes an implementation of it to
 * the Dagger builder.
 */
package com.calbelor.analytics.search.di

import android.app.Application
import android.content.res.Resources

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository

interface SearchAnalyticsDependencies {
    /**
     * Each method is a provision with no arguments that the generated component calls when it
     * builds objects needing that type.
     */
    fun analyticsPreferences(): AnalyticsPreferences
    fun amplitudeTracker(): AmplitudeTracker
    fun firebaseTracker(): FirebaseTracker
    fun flurryTracker(): FlurryTracker
    fun appsflyerTracker(): AppsflyerTracker
    fun appPreferences(): AppPreferences

    fun searchRepository(): SearchRepository
    fun resources(): Resources
    fun application(): Application
    fun remoteConfigRepository(): HlRemoteConfigRepository
    fun appAnalyticsData(): AppAnalyticsData
    fun appAnalytics(): AppAnalytics
}
