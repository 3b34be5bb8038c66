/*
 * Sends statistics events and user properties to Amplitude through the injected AmplitudeClient.
 * track first pushes the user properties, then logs the event with an extra App parameter naming
 * the build, while user property keys get an app prefix in the Ixdelia build. An exception from
 * logging an event or setting properties is caught and handed to trackError, which logs a separate
 * Amplitude event with the failed event name, the message and the stack trace.
 */
package ru.cyvatix.statistics.network

import com.ixdelia.core.amplitude.AmplitudeClient
import java.io.PrintWriter
import java.io.StringWriter
import org.json.JSONObject
import ru.cyvatix.BuildManager
import timber.log.Timber

class AsAmplitudeTracker(private val amplitudeClient: AmplitudeClient) : AmplitudeTracker {

    override fun track(
        event: String,
        paramsMap: Map<String, Any?>,
        userParamsMap: Map<String, Any?>
    ) {
        try {
            // trackUserProperties catches its own errors, so a failure there still lets the event
            // be logged.
            trackUserProperties(userParamsMap)
            // Map plus Pair lets the right side win, so the App key replaces any App entry the
            // caller passed in paramsMap.
            amplitudeClient.logEvent(event, JSONObject(paramsMap + addAppParam()))
            Timber.d(
                "Amplitude Event: $event\n" +
                    "   params: $paramsMap\n" +
                    "   user params: $userParamsMap"
            )
        } catch (e: Exception) {
            trackError(event, e)
        }
    }

    override fun trackUserProperties(map: Map<String, Any?>) {
        // In the Ixdelia app, keys get a prefix, e.g. Age becomes Ixdelia Age; otherwise they
        // pass unchanged.
        val params = map.addPrefixForKeys(getAppPrefix())

        try {
            amplitudeClient.setUserProperties(JSONObject(params))
            Timber.d("Amplitude User properties changed: \n   $map")
        } catch (e: Exception) {
            trackError("UserProperties", e)
        }
    }

    override fun trackUserProperty(pair: Pair<String, Any?>) {
        trackUserProperties(mapOf(pair))
    }

    fun addAppParam(): Pair<String, String> = "App" to getAppType()

    fun getAppPrefix(): String? = if (BuildManager.isIxdeLiaApp()) "Ixdelia" else null

    fun getAppType(): String = if (BuildManager.isIxdeLiaApp()) "Ixdelia" else "Cyvatix"

    fun Map<String, Any?>.addPrefixForKeys(prefix: String?): Map<String, Any?> {
        prefix ?: return this
        return map { (key, value) ->
            "$prefix $key" to value
        }.toMap()
    }

    fun trackError(
        event: String,
        exception: Exception
    ) {
        throwExceptionIfDebug(exception)
        amplitudeClient.logEvent("Error Amplidute", JSONObject(errorParams(event, exception)))
        Timber.e(exception)
    }

    fun throwExceptionIfDebug(exception: Throwable) {}

    companion object {
        fun errorParams(
            event: String,
            exception: Exception
        ): Map<String, String?> {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            // Prints the full stack trace into the StringWriter so it can be sent as one string
            // value.
            exception.printStackTrace(pw)

            return mapOf(
                "Event" to event,
                "Message" to exception.message,
                "Stack trace" to sw.toString()
            )
        }
    }
}
