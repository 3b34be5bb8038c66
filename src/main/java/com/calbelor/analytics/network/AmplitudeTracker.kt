/*
 * Defines the Amplitude tracking contract: events with optional params, user properties, counters
 * and the device id. It also fixes two shared date formats. Locale.US keeps the digits and
 * separators the same on every device locale.
 */
package com.calbelor.analytics.network

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

interface AmplitudeTracker {
    companion object {
        val AMPLITUDE_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern(
            "yyyy-MM-dd HH:mm:ss",
            Locale.US
        )
        /**
         * Produces eight digits with no separators, so the text can be parsed as an Int and still
         * fits its range.
         */
        val REPRESENTABLE_INT_AMPLITUDE_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern(
            "yyyyMMdd",
            Locale.US
        )
    }

    fun track(
        event: String,
        params: Map<String, Any>? = null,
        userParams: Map<String, Any>? = null
    )

    /**
     * Without an amount the counter goes up by one.
     */
    fun incrementUserProperty(property: String, amount: Int = 1)

    fun deviceId(): String

    fun trackUserProperties(properties: Map<String, Any>)

    fun trackABExperiments(properties: Map<String, Any>)
}
