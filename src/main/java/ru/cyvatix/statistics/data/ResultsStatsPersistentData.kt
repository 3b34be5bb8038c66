/*
 * Flags, counters and markers gathered on a results screen, which reset() returns to their initial
 * values.
 */
package ru.cyvatix.statistics.data

class ResultsStatsPersistentData {
    var filtersApplied: Boolean = false
    var flightStatsApplied: Boolean = false
    var priceCalendarSource: String? = null
    var browserOpenedTimes: Int = 0
    var browserPredictedCount: Int = 0
    private var openedProposalTypes: List<Int?>? = null
    var upsaleDeltaInUsd: Long? = null

    /**
     * Restores all seven fields to the values they are declared with, so the same object can be
     * reused.
     */
    fun reset() {
        upsaleDeltaInUsd = null
        filtersApplied = false
        flightStatsApplied = false
        priceCalendarSource = null
        browserOpenedTimes = 0
        browserPredictedCount = 0
        openedProposalTypes = null
    }
}
