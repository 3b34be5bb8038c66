/*
 * Returns a new AppsFlyerStub on each call, so tracking has no effect.
 */
package com.ixdelia.core.appsflyer.stub

import com.ixdelia.core.appsflyer.AppsFlyer

object AppsFlyerFactory {

    fun appsFlyer(): AppsFlyer = AppsFlyerStub()
}
