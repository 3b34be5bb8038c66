/*
 * Declares what the host must supply to the base analytics component: the token, the application,
 * build info and the Amplitude and AppsFlyer clients.
 */
package com.calbelor.analytics.di

import android.app.Application
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.utils.BuildInfo

interface BaseAnalyticsDependencies {

    fun token(): String

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun amplitudeClient(): AmplitudeClient

    fun appsFlyer(): AppsFlyer
}
