package ru.cyvatix.analytics.flurry

import android.content.Context

import com.flurry.android.FlurryAgent

import ru.cyvatix.statistics.base.StatisticsEvent

/**
 * Logs events to Flurry. An activation event is logged once per install: the first time its
 * name is seen on the device.
 */
object FlurryCustomEventsSender {

    private const val ACTIVATIONS_PREFERENCES = "flurry_activations"

    @JvmStatic
    fun sendEvent(event: BaseFlurryEvent) {
        sendEvent(event.id, event.params)
    }

    @JvmStatic
    fun sendEvent(event: StatisticsEvent) {
        FlurryAgent.logEvent(event.eventId)
    }

    @JvmStatic
    fun sendEvent(eventId: String, params: Map<String, String?>) {
        FlurryAgent.logEvent(eventId, params.mapValues { it.value.orEmpty() })
    }

    @JvmStatic
    fun sendActivation(context: Context, event: BaseFlurryEvent) {
        val preferences = context.getSharedPreferences(ACTIVATIONS_PREFERENCES, Context.MODE_PRIVATE)
        if (!preferences.getBoolean(event.id, false)) {
            preferences.edit().putBoolean(event.id, true).apply()
            sendEvent(event)
        }
    }
}
