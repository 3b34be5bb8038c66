/*
 * Pairs amenities with seat details; seat defaults to null in the constructor.
 */
package ru.cyvatix.api.flight_stats.`object`

data class FlightInfo(
    val amenities: Amenities?,
    val seat: FlightSeatInfo? = null
)
