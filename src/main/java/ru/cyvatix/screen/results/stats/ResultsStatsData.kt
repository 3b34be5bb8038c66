/*
 * Holds values describing a results screen and a chosen proposal in one mutable object. Most
 * fields are plain properties set by callers. The setter methods compute the route, connection
 * count, airline name and aircraft coverage from search params, a proposal, an airline map or a
 * flight list.
 */
package ru.cyvatix.screen.results.stats

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.proposal.SortType
import ru.cyvatix.utils.SearchParamsUtils

class ResultsStatsData {
    var sorting: SortType? = null
    var filterApplied: List<String>? = null
    var airports: List<String>? = null
    var searchRoute: List<String>? = null
        private set
    var price = 0L
    var types: List<Int>? = null
    var numConnections = 0 // 0 means direct flight
        private set
    var flightDuration: String? = null
    var airline: String? = null
        private set
    var codeShare = false
    var aircraftStatus: String? = null
        private set
    var aircraftFailedIatas: List<String>? = null
        private set
    var referringScreen: String? = null
    var indexNumber: Int? = null
    var searchParams: SearchParams? = null
    var upsell: Long? = null
    var fromFavourites: Boolean = false

    fun setNumConnections(proposal: Proposal) {
        // Each flight beyond one per segment counts as a connection. For example, 3 flights over 2
        // segments gives 1.
        numConnections = proposal.allFlights.size - proposal.segments.size
    }

    fun setAirline(airlinesMap: Map<String, AirlineData>?, validatingCarrier: String) {
        // Falls back to the raw carrier code when the map is null or has no name for it.
        airline = airlinesMap?.get(validatingCarrier)?.name ?: validatingCarrier
    }

    fun setSearchRoute(searchParams: SearchParams) {
        searchRoute = SearchParamsUtils.getSearchRouteList(searchParams)
    }

    fun setAircraftsCoverage(allFlights: List<Flight>, knownAircrafts: Set<String>) {
        // A flight counts as unknown when its equipment is null or not in the known set.
        val unknownAircrafts = allFlights.filter { flight ->
            val equipment = flight.equipment
            equipment == null || !knownAircrafts.contains(equipment)
        }
        // An empty flight list leaves both aircraftStatus and aircraftFailedIatas at their
        // previous values.
        if (allFlights.isNotEmpty()) {
            // For example, 3 flights with 1 unknown gives "partly", and 3 of 3 unknown gives
            // "none".
            aircraftStatus = when {
                unknownAircrafts.isEmpty() -> "full"
                unknownAircrafts.size < allFlights.size -> "partly"
                unknownAircrafts.size == allFlights.size -> "none"
                else -> null
            }
            // Null equipment codes are dropped, so this list can be shorter than the unknown
            // count. It is null rather than empty when no code remains.
            aircraftFailedIatas = unknownAircrafts
                .mapNotNull { it.equipment }
                .takeUnless { it.isEmpty() }
        }
    }
}
