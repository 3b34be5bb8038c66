/*
 * Implements AppsFlyer with empty bodies. Events and listeners are dropped, and the user id is
 * always null.
 */
package com.ixdelia.core.appsflyer.stub

import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.appsflyer.AppsFlyerConversionListener
import com.ixdelia.core.appsflyer.AppsFlyerEvent
import com.ixdelia.core.appsflyer.AppsFlyerParam

class AppsFlyerStub : AppsFlyer {

    override fun trackEvent(event: AppsFlyerEvent, params: Map<AppsFlyerParam, Any?>?) {
    }

    override fun registerConversionListener(conversionListener: AppsFlyerConversionListener) {
    }

    /**
     * This is a getter rather than a stored field, and it returns null on every read.
     */
    override val appsFlyerUID: String?
        get() = null
}
