/*
 * Holds onboarding metrics that callers set on its mutable fields, and sends them as two kinds of
 * statistics event.
 */
package ru.cyvatix.screen.onboarding

import java.util.concurrent.TimeUnit
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class OnboardingStatistics(val asAppStatistics: AsAppStatistics) {

    var skipPage: Int = 0
    var startTime: Long = 0
    var profileCreated: Boolean = false
    var hotelsTutorialScrolled = false

    fun sendTutorialEvent() {
        // The duration is whole seconds since startTime, truncated: a startTime of 10000 ms and a
        // current time of 75500 ms give 65. A startTime left at 0 reports seconds since the epoch.
        asAppStatistics.sendEvent(
            AsStatisticsEvent.Onboarding(
                skipPage,
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime),
                profileCreated
            )
        )
    }

    fun sendHotelsTutorialEvent() {
        asAppStatistics.sendEvent(AsStatisticsEvent.HotelsTutorial(hotelsTutorialScrolled))
    }
}
