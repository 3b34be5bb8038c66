/*
 * Declares accessors for the analytics preferences and for the Appsflyer, Flurry, Firebase and
 * Amplitude trackers. Each implementing class decides how each instance is created and whether
 * calls return a shared one.
 */
package com.calbelor.analytics

import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences

interface BaseAnalyticsApi {
    fun analyticsPreferences(): AnalyticsPreferences
    fun appsflyerTracker(): AppsflyerTracker
    fun flurryTracker(): FlurryTracker
    fun firebaseTracker(): FirebaseTracker
    fun amplitudeTracker(): AmplitudeTracker
}
