/*
 * Sends events and user properties to an AmplitudeClient. Each event gets app type, build type and
 * connection type added, and user properties get the stored server AB group. track,
 * incrementUserProperty and trackUserProperties run their work inside try. A caught exception goes
 * to trackError, which logs a separate "Hotels Error Sending" event with the message and stack
 * trace. trackABExperiments renames keys with prepareABKey and then reuses trackUserProperties.
 */
package com.calbelor.analytics.network.impl

import android.app.Application

import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.utils.BuildInfo

import java.io.PrintWriter
import java.io.StringWriter

import org.json.JSONObject

import timber.log.Timber

class AmplitudeTrackerImpl(
    private val application: Application,
    private val buildInfo: BuildInfo,
    private val analyticsPreferences: AnalyticsPreferences,
    private val amplitudeClient: AmplitudeClient
) : AmplitudeTracker {

    override fun track(event: String, params: Map<String, Any>?, userParams: Map<String, Any>?) {
        try {
            // With +, later maps win on duplicate keys. A caller's "App" in params is replaced by
            // the mandatory value, and any userParams key overrides both, so user params are also
            // copied onto the event.
            val paramsJson = JSONObject(
                (params ?: emptyMap<String, Any>()) + mandatoryParams() + (userParams ?: emptyMap())
                )

            // The AB entry is added even when userParams is null, so setUserProperties is called
            // on every track, possibly with an empty object.
            val userParamsJson = JSONObject(
                (userParams ?: emptyMap()) + serverABExperimentParams()
            )
            amplitudeClient.setUserProperties(userParamsJson)
            amplitudeClient.logEvent(event, paramsJson)
            Timber.i("Analytics Event : Amplitude : %s\n   params: %s\n   user params: %s",
                event, paramsJson, userParamsJson)
        } catch (e: Exception) {
            // Failures from building the JSON, from mandatoryParams or from the client are handed
            // to trackError under the original event name rather than thrown from here.
            trackError(event, e)
        }
    }

    override fun incrementUserProperty(property: String, amount: Int) {
        try {
            Timber.i("Analytics Event : Amplitude User property incremented: %s (+%s)",
                property, amount)
            amplitudeClient.increment(property, amount)
        } catch (e: Exception) {
            trackError("UserPropertiesIncrement", e)
        }
    }

    override fun deviceId(): String {
        // A null device id from the client becomes an empty string, so callers always get a
        // String.
        return amplitudeClient.deviceId().orEmpty()
    }

    override fun trackUserProperties(properties: Map<String, Any>) {
        try {
            val userParamsJson = JSONObject(properties)
            amplitudeClient.setUserProperties(userParamsJson)
            Timber.i("Analytics Event : Amplitude User property changed: \n   %s", userParamsJson)
        } catch (e: Exception) {
            trackError("UserProperties", e)
        }
    }

    override fun trackABExperiments(properties: Map<String, Any>) {
        // Only keys change and values pass through unchanged. For example, {"exp" -> "B"} in an
        // Ixdelia build is sent as {"Ixdelia AB: exp" -> "B"}.
        trackUserProperties(properties.mapKeys { (key, _) -> prepareABKey(key) })
    }

    private fun trackError(event: String, exception: Exception) {
        // The error event carries the event name, message and stack trace, plus the same mandatory
        // params as normal events.
        val paramsJson = JSONObject(errorParams(event, exception) + mandatoryParams())
        amplitudeClient.logEvent("Hotels Error Sending", paramsJson)
        Timber.i(exception, "Analytics Event : Amplitude Error: %s\n   params: %s", event, paramsJson)
    }

    /**
     * Built as an array of pairs so it can be added to a Map with +. It requires a stored app
     * type, because !! throws when get returns null.
     */
    private fun mandatoryParams() = arrayOf(
        "App" to analyticsPreferences.appType.get()!!.toLowerCase(),
        "Android Build" to analyticsPreferences.appBuildType.get(),
        "Connection Type" to Connectivity.getNetwork(application)
    )

    private fun serverABExperimentParams(): Map<String, String> {
        val abName = analyticsPreferences.abName.get()
        val abGroup = analyticsPreferences.abGroup.get()
        // Example: abName "x" with group "B" gives {"Hotels AB: x" -> "B"}. With an empty group
        // the filter drops the entry and the map is empty.
        return mapOf("Hotels AB: $abName" to abGroup).filter { (_, group) -> group.isNotEmpty() }
    }

    /**
     * Example: "exp" becomes "Calbelor AB: exp" in Calbelor builds and " exp" in SDK builds. The
     * when is an expression, so a new AppType needs a branch.
     */
    private fun prepareABKey(abName: String): String {
        return when (buildInfo.appType) {
            BuildInfo.AppType.CYVATIX -> "Hotels AB:"
            BuildInfo.AppType.CALBELOR -> "Calbelor AB:"
            BuildInfo.AppType.IXDELIA -> "Ixdelia AB:"
            BuildInfo.AppType.SDK -> ""
        } + " $abName"
    }

    private fun errorParams(event: String, e: Exception): Map<String, String?> {
        // Printing into a StringWriter turns the whole stack trace into one string value for the
        // event.
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        e.printStackTrace(printWriter)
        return mapOf(
            "event" to event,
            "Message" to e.message,
            "stack_trace" to stringWriter.toString()
        )
    }
}
