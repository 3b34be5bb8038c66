/*
 * An empty marker type that registerConversionListener accepts. It declares no callbacks.
 */
package com.ixdelia.core.appsflyer

@Suppress("unused")
interface AppsFlyerConversionListener
