/*
 * Mutable holder that gathers figures about one flight search for a statistics event. Almost every
 * field is nullable and starts as null, so a value that was never set can be told apart from a
 * real zero or false. Search parameters and network error details live in two nested objects, each
 * created fresh with every instance.
 */
package ru.cyvatix.statistics.data

import ru.cyvatix.core.search.`object`.Flight

class SearchStatisticsData {
    var searchId: String? = null
    var adsList: List<String>? = null
    var ixdeliaPromo: String? = null
    var adid: String? = null
    var highestPrice: Long? = null
    var lowestPrice: Long? = null
    var searchesCount: Int? = null
    var numResults: Int? = null
    var numAirlines: Int? = null
    var numAlliances: Int? = null
    var numAirports: Int? = null
    var numAgencies: Int? = null
    var referringScreen: String? = null
    var source: String? = null
    var aircraftCoveragePercent: Int? = null
        /**
         * Only setAircraftsCoverage can write this, so its value always comes from a flight-list
         * computation.
         */
        private set
    var baggageInfoCoverage: Float? = null
    var directionReferrer: String? = null
    var directFlightsPresent: Boolean? = null
    var favouritedDirection: Boolean? = null
    var hasNetworkError: Boolean = false
    var noAirportsDepartureCity: Boolean = false
    var noAirportsArrivalCity: Boolean = false
    var noAirportsDepartureCityCode: String? = null
    var noAirportsArrivalCityCode: String? = null
    var duration: Long? = null
    var canceled: Boolean? = null
    var country: String? = null
    var hasVoice: Boolean? = null

    val searchParamsData = SearchParamsStatisticsData()
    val networkErrorData = NetworkErrorStatisticsData()

    fun setAircraftsCoverage(allFlights: List<Flight>, knownAircrafts: Set<String>) {
        val allFlightsCount = allFlights.size
        // A flight whose equipment is null counts as an unknown aircraft.
        val knowAircraftFlightsCount: Int = allFlights.count { it.equipment?.let(knownAircrafts::contains) ?: false }

        // An empty list skips the assignment, which avoids dividing by zero and leaves the
        // previous value. Integer division floors the result, so 2 known flights out of 3 give 200
        // / 3 = 66.
        if (allFlightsCount > 0) {
            aircraftCoveragePercent = 100 * knowAircraftFlightsCount / allFlightsCount
        }
    }
}
