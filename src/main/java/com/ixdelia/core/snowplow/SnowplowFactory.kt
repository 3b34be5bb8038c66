/*
 * Supplies the Snowplow implementation, currently always the no-op stub.
 */
package com.ixdelia.core.snowplow

object SnowplowFactory {

    fun snowplow(): Snowplow {
        return SnowplowStub()
    }
}
