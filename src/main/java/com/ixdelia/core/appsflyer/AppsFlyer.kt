/*
 * Declares event tracking with optional keyed parameters, conversion listener registration and a
 * nullable user id.
 */
package com.ixdelia.core.appsflyer

interface AppsFlyer {

    fun trackEvent(event: AppsFlyerEvent, params: Map<AppsFlyerParam, Any?>?)

    fun registerConversionListener(conversionListener: AppsFlyerConversionListener)

    val appsFlyerUID: String?
}
