/*
 * Implements AmplitudeClient with empty bodies, so each event, increment and user call is ignored.
 */
package com.ixdelia.core.amplitude.stub

import com.ixdelia.core.amplitude.AmplitudeClient

import org.json.JSONObject

class AmplitudeClientStub : AmplitudeClient {

    override fun logEvent(eventType: String, eventProperties: JSONObject) {
    }

    override fun increment(property: String, value: Int) {
    }

    override fun setUserProperties(userProperties: JSONObject) {
    }

    override fun setUserId(userId: String) {
    }

    /**
     * No device id exists here, so callers must handle null.
     */
    override fun deviceId(): String? = null
}
