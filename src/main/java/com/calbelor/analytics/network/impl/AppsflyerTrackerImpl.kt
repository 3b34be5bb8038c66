/*
 * Forwards typed events and params to the AppsFlyer wrapper as given, null params included.
 */
package com.calbelor.analytics.network.impl

import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.InstallConversionListener
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.appsflyer.AppsFlyerConversionListener
import com.ixdelia.core.appsflyer.AppsFlyerEvent
import com.ixdelia.core.appsflyer.AppsFlyerParam

class AppsflyerTrackerImpl(private val appsFlyer: AppsFlyer) : AppsflyerTracker {

    override fun track(event: AppsFlyerEvent, params: Map<AppsFlyerParam, Any>?) {
        appsFlyer.trackEvent(event, params)
    }

    override fun registerConversionListener(listener: InstallConversionListener) {
        // The library receives an anonymous listener that uses only the default members of
        // AppsFlyerConversionListener.
        val libListener = object : AppsFlyerConversionListener {}
        appsFlyer.registerConversionListener(libListener)
    }
}
