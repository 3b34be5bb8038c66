/*
 * Groups per-flight service entries and the seat layout; any of them may be absent.
 */
package ru.cyvatix.api.flight_stats.`object`

data class Amenities(
    val wifi: FlightService?,
    val power: FlightService?,
    val food: FlightService?,
    val entertainment: FlightService?,
    val layout: SeatsLayout?
)
