/*
 * One stopover: city, airport name and code, and an integer duration.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

data class AssistedStopOverViewModel(
    val cityName: String,
    val airportName: String,
    val airportCode: String,
    val duration: Int
)
