/*
 * Builds the analytics preferences and trackers for Amplitude, AppsFlyer, Firebase and Flurry. A
 * FirebaseAnalytics passed to the constructor takes the place of the one fetched from the
 * application, and a subclass can override the open tracker providers. The token from the
 * dependencies reaches Firebase in two ways: as the user id on a fetched instance and as a user
 * property on the tracker. The preferences made here are passed into the Amplitude tracker.
 */
package com.calbelor.analytics.di

import android.app.Application
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.network.impl.AmplitudeTrackerImpl
import com.calbelor.analytics.network.impl.AppsflyerTrackerImpl
import com.calbelor.analytics.network.impl.FirebaseTrackerImpl
import com.calbelor.analytics.network.impl.FlurryTrackerImpl
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.utils.BuildInfo
import dagger.Module
import dagger.Provides

@Module
open class BaseAnalyticsModule(val firebaseAnalytics: FirebaseAnalytics?) {

    @Provides
    fun provideAnalyticsPreferences(app: Application): AnalyticsPreferences {
        return AnalyticsPreferences(app)
    }

    @Provides
    open fun provideAmplitudeTracker(
        app: Application,
        buildInfo: BuildInfo,
        amplitudeClient: AmplitudeClient,
        analyticsPreferences: AnalyticsPreferences
    ): AmplitudeTracker {
        // The constructor takes preferences before the client, which is not the order of this
        // method's parameters.
        return AmplitudeTrackerImpl(
            app,
            buildInfo,
            analyticsPreferences,
            amplitudeClient
        )
    }

    @Provides
    open fun provideAppsflyerTracker(
        appsFlyer: AppsFlyer
    ): AppsflyerTracker {
        return AppsflyerTrackerImpl(appsFlyer)
    }

    @Provides
    fun provideFirebaseAnalytics(app: Application, token: String): FirebaseAnalytics {
        // A FirebaseAnalytics passed in is returned as it is, and setUserId is not called on it;
        // only an instance fetched from the application gets the token as its user id.
        return (firebaseAnalytics ?: FirebaseAnalytics.getInstance(app).apply {
            setUserId(token)
        })
    }

    @Provides
    open fun provideFirebaseTracker(analytics: FirebaseAnalytics, token: String): FirebaseTracker {
        return FirebaseTrackerImpl(analytics).also {
            // Each tracker made here records the token as the android_hotel_token user property
            // right after it is built.
            it.trackUserProperty("android_hotel_token" to token)
        }
    }

    /**
     * FlurryAgent is set up only for the CALBELOR app type, with logging following the debug
     * flag; other app types get a tracker without that setup.
     */
    @Provides
    open fun provideFlurryTracker(app: Application, buildInfo: BuildInfo): FlurryTracker {
        return FlurryTrackerImpl(buildInfo).also {
            if (buildInfo.appType == BuildInfo.AppType.CALBELOR) {
                FlurryAgent.Builder().withLogEnabled(buildInfo.debug).build(app, buildInfo.keys.flurryKey)
            }
        }
    }
}
