/*
 * Defines the single entry point for sending analytics events.
 */
package com.ixdelia.core.snowplow

interface Snowplow {

    fun trackEvent(event: SnowplowEvent)
}
