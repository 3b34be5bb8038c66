/*
 * Declares the analytics calls the app makes: events with JSON properties, counter increments,
 * user properties, a user id and a nullable device id.
 */
package com.ixdelia.core.amplitude

import org.json.JSONObject

interface AmplitudeClient {

    fun logEvent(eventType: String, eventProperties: JSONObject)

    fun increment(property: String, value: Int)

    fun setUserProperties(userProperties: JSONObject)

    fun setUserId(userId: String)

    fun deviceId(): String?
}
