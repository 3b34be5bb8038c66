package ru.cyvatix.statistics.network

/**
 * Sends the flight side's analytics events and user properties to Amplitude.
 */
interface AmplitudeTracker {

    fun track(
        event: String,
        paramsMap: Map<String, Any?> = emptyMap(),
        userParamsMap: Map<String, Any?> = emptyMap()
    )

    fun trackUserProperties(map: Map<String, Any?>)

    fun trackUserProperty(pair: Pair<String, Any?>)
}
