/*
 * Reports four fixed user actions to AppsFlyer: each method sends one AppsFlyerEvent with a null
 * second argument, then writes an info line through Timber. The methods share no state beyond the
 * injected AppsFlyer instance, so they may be called in any order and any number of times.
 */
package ru.cyvatix.analytics

import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.appsflyer.AppsFlyerEvent
import timber.log.Timber

class AppsFlyerTracker(
    val appsFlyer: AppsFlyer,
) {
    fun postLogin() {
        appsFlyer.trackEvent(AppsFlyerEvent.Login, null)
        Timber.i("Analytics Event : Appsflyer : login")
    }

    fun postTutorialCompletion() {
        appsFlyer.trackEvent(AppsFlyerEvent.TutorialCompletion, null)
        Timber.i("Analytics Event : Appsflyer : tutorial completion")
    }

    fun postAdView() {
        appsFlyer.trackEvent(AppsFlyerEvent.AdView, null)
        Timber.i("Analytics Event : Appsflyer : ad view")
    }

    fun postAdClick() {
        appsFlyer.trackEvent(AppsFlyerEvent.AdClick, null)
        Timber.i("Analytics Event : Appsflyer : ad click")
    }
}
