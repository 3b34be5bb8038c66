/*
 * Builds anonymous implementations of three network-layer interfaces from app services. Analytics
 * ids come from the Amplitude and Firebase trackers, and the auth token comes from profile
 * preferences. API errors are reported as an analytics event and then logged as a warning. Each
 * provider reads its source on every call and caches nothing.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.core.profile.preferences.ProfilePreferences
import timber.log.Timber

class AdditionalNetworkDependenciesModule {

    fun provideAnalyticsIdsProvider(
        amplitudeTracker: AmplitudeTracker,
        firebaseTracker: FirebaseTracker
    ): AnalyticsIdsProvider = object : AnalyticsIdsProvider {
        override fun firebaseUserId(): String {
            // A missing Firebase instance id becomes an empty string, so callers never receive
            // null.
            return firebaseTracker.appInstanceId().orEmpty()
        }

        override fun amplitudeDeviceId(): String {
            return amplitudeTracker.deviceId()
        }
    }

    fun provideAuthJwtProvider(profilePreferences: ProfilePreferences): AuthJwtProvider =
        object : AuthJwtProvider {
            // Only a token that has actually been stored is handed out
            override fun authJwt(): String? {
                // An unset preference yields null, and get is called only after isSet passes.
                return profilePreferences.authJwt.takeIf { it.isSet() }?.get()
            }
        }

    fun provideNetworkErrorHandler(appAnalytics: AppAnalytics): NetworkErrorHandler =
        object : NetworkErrorHandler {
            override fun handleApiError(error: ApiRequestError) {
                // The error goes to analytics first, then its exception is logged at warning level
                // through Timber.
                appAnalytics.sendEvent(AppAnalyticsEvent.OnApiRequestError(error))
                Timber.w(error.exception)
            }
        }
}
