package ru.cyvatix.api.flight_stats.`object`

/**
 * Age is nullable, so callers must handle an unknown aircraft age.
 */
class AircraftInfo(
    val aircraft: String, //Aircraft Code
    val frequency: Float, //Percentage on how frequently the aircraft is used for this flight
    val age: Int?,//Aircraft age
)
