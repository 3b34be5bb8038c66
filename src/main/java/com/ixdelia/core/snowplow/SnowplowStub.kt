/*
 * Snowplow implementation that discards every event it receives.
 */
package com.ixdelia.core.snowplow

class SnowplowStub : Snowplow {

    override fun trackEvent(event: SnowplowEvent) {}
}
