/*
 * Holds one route's on-time rating, keyed by departure and arrival airport codes.
 */
package ru.cyvatix.api.flight_stats.`object`

data class FlightRatingData(
    val departureAirportFsCode: String?,
    val arrivalAirportFsCode: String?,
    val delayMean: Int?,
    val allOntimeStars: Float?,
    val ontimePercent: Float?,
)
