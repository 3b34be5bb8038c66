/*
 * Defines the AppsFlyer contract with typed event and param keys, conversion listener registration
 * and a date-only formatter in US locale.
 */
package com.calbelor.analytics.network

import com.ixdelia.core.appsflyer.AppsFlyerEvent
import com.ixdelia.core.appsflyer.AppsFlyerParam

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

interface AppsflyerTracker {
    companion object {
        val APPSFLYER_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern(
            "yyyy-MM-dd",
            Locale.US)
    }

    fun track(event: AppsFlyerEvent, params: Map<AppsFlyerParam, Any>?)

    fun registerConversionListener(listener: InstallConversionListener)
}
