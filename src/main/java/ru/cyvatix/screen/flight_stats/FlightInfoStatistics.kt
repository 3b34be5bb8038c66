/*
 * Records which parts of the flight info were available and reports them in a statistics event
 * when the info screen closes. setFlightInfo has to run first to fill the two flags; until it
 * does, the event reports both as false.
 */
package ru.cyvatix.screen.flight_stats

import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent

class FlightInfoStatistics(
        private val statistics: AsAppStatistics,
        private val resultsPersistentData: ResultsStatsPersistentData
) {

    private var timePresent: Boolean = false
    private var planePresent: Boolean = false

    fun sendFlightInfoClosedEvent(flightPassIndex: Int) {
        // The pass index is shifted by one, so index 0 is reported as 1.
        statistics.sendEvent(AsStatisticsEvent.FlightStats(timePresent, planePresent, flightPassIndex + 1))
        resultsPersistentData.flightStatsApplied = true
    }

    fun setFlightInfo(flightInfoViewModel: FlightInfoViewModel) {
        timePresent = flightInfoViewModel.flightRating != null
        planePresent = flightInfoViewModel.aircraftsInfo?.isNotEmpty() ?: false
                || flightInfoViewModel.flightInfo?.amenities != null
    }
}
