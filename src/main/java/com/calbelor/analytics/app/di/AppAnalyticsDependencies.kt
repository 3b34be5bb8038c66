/*
 * Declares what the host must supply to the app analytics component. Dagger exposes each method's
 * return value for injection, so the application, build info, analytics preferences and both
 * trackers reach the AppAnalytics provider in AppAnalyticsModule from here.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo

interface AppAnalyticsDependencies {

    fun appVersion(): String

    fun application(): Application

    fun token(): String

    fun buildInfo(): BuildInfo

    fun appPreferences(): AppPreferences

    fun analyticsPreferences(): AnalyticsPreferences

    fun profilePreferences(): ProfilePreferences

    fun amplitudeTracker(): AmplitudeTracker

    fun flurryTracker(): FlurryTracker

    fun dynamicLinks(): DynamicLinks

}
