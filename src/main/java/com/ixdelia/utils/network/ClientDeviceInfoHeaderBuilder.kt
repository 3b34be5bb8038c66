/*
 * Turns the parameter map from ClientDeviceInfoParams into one header value of key=value pairs
 * joined by "; ", URL-encoding each value, so a source of "a b" appears as "source=a+b".
 */
package com.ixdelia.utils.network

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

class ClientDeviceInfoHeaderBuilder(
    private val clientDeviceInfoParams: ClientDeviceInfoParams
) {

    fun build(source: String? = null): String {
        val builder = StringBuilder()
        clientDeviceInfoParams.getParams(source).forEach { (key, value) ->
            value ?: return@forEach
            encode(value)?.let { encodedValue ->
                if (builder.isNotEmpty()) builder.append("; ")
                builder.append("$key=$encodedValue")
            }
        }
        return builder.toString()
    }

    /**
     * Logs a warning and returns null instead of throwing when encoding fails.
     */
    fun encode(value: String): String? = try {
        URLEncoder.encode(value, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        Timber.w(e, "Failed to encode value: $value")
        null
    }
}
