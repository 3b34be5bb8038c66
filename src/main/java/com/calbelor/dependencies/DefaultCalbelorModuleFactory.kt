/*
 * Creates a fresh SDK, analytics or network module on every call, passing the nullable analytics
 * and shortener arguments through unchanged.
 */
package com.calbelor.dependencies

import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.di.BaseAnalyticsModule
import com.calbelor.api.UrlShortener
import com.calbelor.api.di.NetworkModule
import com.calbelor.sdk.di.CalbelorSdkModule

internal class DefaultCalbelorModuleFactory : CalbelorModuleFactory {
    override fun calbelorSdkModule() = CalbelorSdkModule()

    override fun baseAnalyticsModule(analytics: FirebaseAnalytics?) = BaseAnalyticsModule(analytics)

    override fun networkModule(shortener: UrlShortener?) = NetworkModule(shortener)
}
