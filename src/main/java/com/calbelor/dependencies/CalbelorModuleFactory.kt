/*
 * Declares how to obtain the network, base analytics and SDK Dagger modules, so code inside this
 * module can choose which instances to supply.
 */
package com.calbelor.dependencies

import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.di.BaseAnalyticsModule
import com.calbelor.api.UrlShortener
import com.calbelor.api.di.NetworkModule
import com.calbelor.sdk.di.CalbelorSdkModule

internal interface CalbelorModuleFactory {

    /**
     * The UrlShortener argument is nullable and goes straight to the implementation.
     */
    fun networkModule(urlShortener: UrlShortener?): NetworkModule

    fun baseAnalyticsModule(firebaseAnalytics: FirebaseAnalytics?): BaseAnalyticsModule

    fun calbelorSdkModule(): CalbelorSdkModule
}
