/*
 * Holds route ratings, looked up by exact departure and arrival codes.
 */
package ru.cyvatix.api.flight_stats.`object`

data class FlightStatsData(private val ratings: ArrayList<FlightRatingData>?) {

    /**
     * Returns null when ratings is null or no route matches.
     */
    fun getRating(departureIata: String, arrivalIata: String): FlightRatingData? {
        return ratings?.firstOrNull {
            it.departureAirportFsCode == departureIata && it.arrivalAirportFsCode == arrivalIata
        }
    }
}
