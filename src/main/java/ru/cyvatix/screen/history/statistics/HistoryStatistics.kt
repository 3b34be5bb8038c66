/*
 * Sends a Flurry activation event for a search started from history, using the stored application
 * as context.
 */
package ru.cyvatix.screen.history.statistics

import android.app.Application

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.activations.SearchFromHistoryActivationFlurryEvent

class HistoryStatistics(private val application: Application) {
    fun sendHistorySearchEvent() {
        FlurryCustomEventsSender.sendActivation(application, SearchFromHistoryActivationFlurryEvent())
    }
}
