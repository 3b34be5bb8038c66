/*
 * Builds the flight details model by running three remote lookups for one flight: route
 * statistics, aircraft-type statistics and cabin amenities. It combines their results into one
 * FlightInfoViewModel. Each lookup replaces its own error with an empty response object, so one
 * failed service leaves gaps in the model instead of failing the whole load. The two statistics
 * requests are authenticated by MD5 signatures built from a fixed key, the carrier and the flight
 * number. Aircraft frequencies are sorted and trimmed before they reach the model.
 */
package ru.cyvatix.screen.flight_stats

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import ru.cyvatix.api.flight_stats.FlightStatsService
import ru.cyvatix.api.flight_stats.`object`.AircraftInfo
import ru.cyvatix.api.flight_stats.`object`.FlightInfo
import ru.cyvatix.api.flight_stats.`object`.FlightInfoRequestBody
import ru.cyvatix.api.flight_stats.`object`.FlightInfoResponse
import ru.cyvatix.api.flight_stats.`object`.FlightStatsData
import ru.cyvatix.api.flight_stats.`object`.PlaneStatsData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.utils.ClientInfoUtils
import ru.cyvatix.utils.MD5

class FlightInfoInteractor(
        private val flightStatsService: FlightStatsService,
        private val planesRepository: PlanesRepository
) {

    /**
     * zip emits only after all three Singles succeed. Because each one falls back on error, the
     * zipped Single still emits when every service is down, with empty data.
     */
    fun loadFlightInfo(flight: Flight, tripClass: String): Single<FlightInfoViewModel> {
        return Singles.zip(
                loadFlightStatistics(flight),
                loadPlaneStatistics(flight),
                loadFlightFeaturesInfo(flight, tripClass)
        ) { flightStats: FlightStatsData, planeStats: PlaneStatsData, flightInfo: FlightInfoResponse ->
            return@zip toViewModel(flight, flightStats, planeStats, flightInfo)
        }
    }

    /**
     * Integer.valueOf runs while the request is being built, so a non-numeric flight number throws
     * NumberFormatException from this call, not through the returned Single.
     */
    fun loadFlightStatistics(flight: Flight): Single<FlightStatsData> {
        return flightStatsService.loadFlightStats(
                flight.operatingCarrier,
                Integer.valueOf(flight.number),
                getSignature(flight.operatingCarrier, Integer.valueOf(flight.number), true))
                .onErrorReturn { FlightStatsData(null) }
    }

    fun loadPlaneStatistics(flight: Flight): Single<PlaneStatsData> {
        return flightStatsService.loadPlaneStats(
                flight.operatingCarrier,
                Integer.valueOf(flight.number),
                getSignature(flight.operatingCarrier, Integer.valueOf(flight.number), false),
                flight.equipment)
                .onErrorReturn { PlaneStatsData() }
    }

    fun loadFlightFeaturesInfo(flight: Flight, tripClass: String): Single<FlightInfoResponse> {
        val clientInfo = ClientInfoUtils.createClientInfo()
        val body = FlightInfoRequestBody(flight, clientInfo, tripClass)
        return flightStatsService.loadFlightInfo(body)
                .onErrorReturn { FlightInfoResponse(null) }
    }

    fun toViewModel(flight: Flight,
                    flightStats: FlightStatsData,
                    planeStats: PlaneStatsData,
                    flightInfo: FlightInfoResponse): FlightInfoViewModel {
        // The title joins carrier and number, for example "SU" and "100" become "SU-100". The
        // model is null when the equipment code is not in the repository's aircraft map.
        return FlightInfoViewModel(flight.operatingCarrier + "-" + flight.number,
                planesRepository.aircrafts[flight.equipment]?.model,
                flightStats.getRating(flight.departure, flight.arrival),
                getAircraftWidthType(flightInfo.getFlightInfo()),
                getAircraftsInfo(planeStats).cutExcessInfo(),
                flightInfo.getFlightInfo())
    }

    /**
     * With separator true, "SU" and 100 give "SU-100"; with false they give "SU100". The hashed
     * text is the fixed key, a colon, then that string.
     */
    fun getSignature(marketingCarrier: String, flightNumber: Int, separator: Boolean): String {
        val apiKey = "complex_master_api_token_here"
        val info = marketingCarrier + (if (separator) "-" else "") + flightNumber
        return MD5.getInstance().hash("$apiKey:$info")
    }

    // Keeps the first three aircraft and merges the rest into a single "other" entry
    fun List<AircraftInfo>.cutExcessInfo(): List<AircraftInfo> {
        // Lists of four or fewer are returned unchanged, so merging starts at five entries. For
        // example, frequencies 0.4, 0.2, 0.15, 0.1, 0.1, 0.05 become 0.4, 0.2, 0.15 and other
        // 0.25.
        if (size <= 4) {
            return this
        }
        val aircraftList = mutableListOf<AircraftInfo>()
        var otherPlanesFrequency = 0f

        forEachIndexed { index, aircraft ->
            if (index < 3) {
                aircraftList.add(aircraft)
            } else {
                otherPlanesFrequency += aircraft.frequency
            }
        }
        // The merged entry has no age, so its third argument is null.
        aircraftList.add(AircraftInfo("other", otherPlanesFrequency, null))
        return aircraftList
    }

    fun getAircraftsInfo(planeStats: PlaneStatsData): List<AircraftInfo> {
        // Keys with a null frequency are dropped and the rest are sorted by descending frequency.
        // This ordering means cutExcessInfo keeps the most frequent types. The age may still be
        // null when aircraftsAge lacks the key.
        return planeStats.aircraftsFrequencies.keys
                .filter { planeStats.aircraftsFrequencies[it] != null }
                .map { AircraftInfo(it, planeStats.aircraftsFrequencies[it]!!.toFloat(), planeStats.aircraftsAge[it]) }
                .sortedByDescending { it.frequency }
    }

    fun getAircraftWidthType(flightInfo: FlightInfo?):
            FlightInfoViewModel.AircraftWidthType {
        // A null at any step of the chain, including a missing layout, makes the sum null and
        // yields UNKNOWN.
        val allColumns = flightInfo?.amenities?.layout?.rowColumnsCount?.sum()
        return when {
            allColumns == null -> FlightInfoViewModel.AircraftWidthType.UNKNOWN
            // Column groups [3, 3] sum to 6 and are NARROW; [2, 4, 2] sum to 8 and are WIDE.
            allColumns > 6 -> FlightInfoViewModel.AircraftWidthType.WIDE
            else -> FlightInfoViewModel.AircraftWidthType.NARROW
        }
    }
}
