/*
 * Flurry contract whose event params are strings only and may be omitted.
 */
package com.calbelor.analytics.network

interface FlurryTracker {
    fun track(event: String, params: Map<String, String>? = null)
}
