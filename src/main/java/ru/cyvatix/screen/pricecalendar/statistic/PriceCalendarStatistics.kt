/*
 * Sends price calendar analytics: each call builds one PriceCalendar event from the stored
 * calendar source and the given flags, then hands it to the app statistics sender.
 */
package ru.cyvatix.screen.pricecalendar.statistic

import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent

class PriceCalendarStatistics(
    private val asAppStatistics: AsAppStatistics,
    private val resultsStatsPersistentData: ResultsStatsPersistentData
) {

    fun sendPriceCalendarEvent(
        oneWay: Boolean? = null,
        onlyDirect: Boolean? = null,
        wasShown: Boolean
    ) {
        // Both flags stay null unless the caller passes them, and the fourth argument is always
        // true.
        asAppStatistics.sendEvent(
            AsStatisticsEvent.PriceCalendar(
                resultsStatsPersistentData.priceCalendarSource,
                onlyDirect,
                oneWay,
                true,
                wasShown
            )
        )
    }
}
