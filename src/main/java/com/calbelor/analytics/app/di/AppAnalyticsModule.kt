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
     * Unscoped, so each injection gets a new AppAnalyticsData, and state set on one instance is
     * not seen by another.
     */
    @Provides
    fun provideAppAnalyticsData(): AppAnalyticsData {
        return AppAnalyticsData()
    }

    /**
     * Also unscoped: every request builds a new AppAnalytics with its own fresh AppAnalyticsData.
     */
    @Provides
    fun provideAppAnalytics(
        application: Application,
        buildInfo: BuildInfo,
        analyticsData: AppAnalyticsData,
        preferences: AnalyticsPreferences,
        amplitude: AmplitudeTracker,
        flurryTracker: FlurryTracker
    ): AppAnalytics {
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
