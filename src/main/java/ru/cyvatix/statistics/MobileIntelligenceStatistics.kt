/*
 * Forwards Mobile Intelligence events to Amplitude with one property map. The map combines the
 * stored MIStatsData, the current referring screen and network error details. sendEvent ignores
 * every other event type. Only this class can replace miStatsData, and clearStatsData does so by
 * swapping in a fresh instance.
 */
package ru.cyvatix.statistics

import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.mobileIntelligence.MIStatsData
import ru.cyvatix.statistics.network.AmplitudeTracker

class MobileIntelligenceStatistics constructor(val amplitudeTracker: AmplitudeTracker,
                                               val referringScreenRepository: ReferringScreenRepositoryInterface) : Statistics {

    var miStatsData = MIStatsData()
        private set

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        if (event is AsStatisticsEvent.MobileIntelligence) {
            sendMobileIntelligenceEvent(event.eventId)
        }
    }

    fun clearStatsData() {
        miStatsData = MIStatsData()
    }

    private fun sendMobileIntelligenceEvent(eventId: String) {
        // The three maps use distinct keys, so joining them with plus gives one flat map of
        // fifteen properties: six search fields, the referring screen and eight error fields.
        amplitudeTracker.track(eventId, with(miStatsData) {
            mapOf(
                    Pair("Departure Date", departureDate),
                    Pair("Perfect flight time", perfectFlightTime),
                    Pair("Search Route", searchRoute),
                    Pair("Direct flights", directFlights),
                    Pair("Return Date", returnDate),
                    Pair("Network Error", hasNetworkError)
            )
        } + referringScreen() + networkError(miStatsData)
        )
    }

    /**
     * Only the connection type is converted, through NetworkTypeConverter; the other error fields
     * are sent as stored, nulls included.
     */
    private fun networkError(data: MIStatsData): Map<String, Any?> = with(data.networkErrorStatisticsData) {
        mapOf(
                Pair("Error code", errorCode),
                Pair("Connection type", NetworkTypeConverter.convert(connectionType)),
                Pair("Carrier", carrier),
                Pair("Server headers", serverHeaders),
                Pair("Device headers", deviceHeaders),
                Pair("URL", url),
                Pair("Exception name", exceptionName),
                Pair("Exception message", exceptionMessage)
        )
    }

    /**
     * Yields a single pair, which plus adds as one entry; its value is null when no tracked screen
     * is known.
     */
    private fun referringScreen() = "Referring Screen" to referringScreenRepository.getCurrentReferringScreen()

}
