/*
 * Sends analytics for the searching screen. It writes the price-calendar source into persistent
 * result stats and fills the mobile-intelligence stats data before firing its event. It also
 * forwards app-rating events.
 */
package ru.cyvatix.screen.searching

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.MobileIntelligenceStatistics
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent

class SearchingStatsInteractor(
        private val asAppStatistics: AsAppStatistics,
        private val mobileIntelligenceStatistics: MobileIntelligenceStatistics,
        private val resultsStatsPersistentData: ResultsStatsPersistentData
) {

    fun setPriceCalendarSource(source: String) {
        resultsStatsPersistentData.priceCalendarSource = source
    }

    /**
     * The MobileIntelligence event takes no arguments, so the shared miStatsData must be filled
     * before sendEvent is called.
     */
    fun sendDirectFlightsDisappeared(searchParams: SearchParams) {
        mobileIntelligenceStatistics.miStatsData.apply {
            directFlights = "disappeared"
            setSearchParamsData(searchParams)
        }
        mobileIntelligenceStatistics.sendEvent(AsStatisticsEvent.MobileIntelligence)
    }

    /**
     * The satisfaction status is passed through unchanged inside the RateApp event.
     */
    fun sendAppRateEvent(satisfactionStatus: Int) {
        asAppStatistics.sendEvent(AsStatisticsEvent.RateApp(satisfactionStatus))
    }
}
