/*
 * Immutable data handed to the flight info view; every field except the flight number may be
 * absent.
 */
package ru.cyvatix.screen.flight_stats

import ru.cyvatix.api.flight_stats.`object`.AircraftInfo
import ru.cyvatix.api.flight_stats.`object`.FlightInfo
import ru.cyvatix.api.flight_stats.`object`.FlightRatingData

data class FlightInfoViewModel(
        val flightNumber: String,
        val flightAircraft: String? = null,
        val flightRating: FlightRatingData? = null,
        val aircraftWidthType: AircraftWidthType? = null,
        val aircraftsInfo: List<AircraftInfo>? = null,
        val flightInfo: FlightInfo? = null
) {

    enum class AircraftWidthType {
        WIDE, NARROW, UNKNOWN
    }

    /**
     * True when there is a non-empty aircraft list, amenities or a rating; an empty aircraft list
     * counts as no data.
     */
    fun hasEnoughData() =
            aircraftsInfo?.isNotEmpty() ?: false ||
                    flightInfo?.amenities != null ||
                    flightRating != null
}
