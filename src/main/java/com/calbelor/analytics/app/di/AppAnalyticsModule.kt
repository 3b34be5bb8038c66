/*
 * Supplies AppAnalyticsData and AppAnalytics to the component. The AppAnalytics provider takes the
 * application, build info, analytics preferences and both trackers from AppAnalyticsDependencies,
 * and it takes its AppAnalyticsData from the provider above it in this module.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.utils.BuildInfo
import dagger.Module
import dagger.Provides

@Module
class AppAnalyticsModule {

    /**
     * The component keeps the one AppAnalyticsData it gets from here, so every reader shares it.
     */
    @Provides
    fun provideAppAnalyticsData(): AppAnalyticsData {
        return AppAnalyticsData()
    }

    @Provides
    fun provideAppAnalytics(
        application: Application,
        buildInfo: BuildInfo,
        analyticsData: AppAnalyticsData,
        preferences: AnalyticsPreferences,
        amplitude: AmplitudeTracker,
        flurryTracker: FlurryTracker
    ): AppAnalytics {
        // Arguments are positional, so this order must match the AppAnalytics constructor.
        return AppAnalytics(
            application,
            buildInfo,
            analyticsData,
            preferences,
            amplitude,
            flurryTracker
        )
    }
}
