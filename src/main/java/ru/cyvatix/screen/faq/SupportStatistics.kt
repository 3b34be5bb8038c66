/*
 * Collects the analytics for one visit to the support screen. It stores the opening time and a set
 * of clicked item keys. sendStatistics then reports the elapsed seconds and a yes/no flag for each
 * known section as a single Amplitude event, and empties the set.
 */
package ru.cyvatix.screen.faq

import ru.cyvatix.statistics.network.AmplitudeTracker
import java.util.HashSet
import java.util.concurrent.TimeUnit

class SupportStatistics(private val amplitudeTracker: AmplitudeTracker) {

    /**
     * Stays 0 until saveSupportScreenOpenTime runs; sendStatistics measures the duration from
     * whatever value is stored here.
     */
    private var supportScreenOpenedTime: Long = 0

    /**
     * A set, so repeated clicks on one item are counted once; the keys are category ids or the
     * email and network-error markers.
     */
    private val clickedFaqItems = HashSet<String>()

    fun saveSupportScreenOpenTime() {
        supportScreenOpenedTime = System.currentTimeMillis()
    }

    fun saveClickedFaqItem(item: String) {
        clickedFaqItems.add(item)
    }

    fun sendStatistics() {
        // The conversion truncates: opened at 10000 ms and sent at 73500 ms gives 63500 ms, which
        // is reported as 63 seconds.
        val sessionSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - supportScreenOpenedTime)
        amplitudeTracker.track(
            "Frequently Asked Questions",
            mapOf(
                "Referring Screen" to "information",
                "Duration" to sessionSeconds,
                "Send email" to clickedFaqItems.contains(EMAIL_CLICKED),
                "Network issues section" to clickedFaqItems.contains(NETWORK_ERROR_CLICKED),
                "Baggage section" to clickedFaqItems.contains("baggage"),
                "Agencies section" to clickedFaqItems.contains("agency"),
                "App section" to clickedFaqItems.contains("app"),
                "Trips section" to clickedFaqItems.contains("travel"),
                "Payment section" to clickedFaqItems.contains("ticket_pay"),
                "Ticket section" to clickedFaqItems.contains("ticket_process")
            )
        )
        // Clearing resets the flags for the next visit. The open time is not reset here; it is
        // overwritten when the screen is next attached.
        clickedFaqItems.clear()
    }

    companion object {

        private const val EMAIL_CLICKED = "email"
        private const val NETWORK_ERROR_CLICKED = "network_error"
    }
}
