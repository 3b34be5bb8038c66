/*
 * Carries one segment's endpoints as display strings; dates must be yyyy-MM-dd and times HH:mm to
 * match the parsers in AssistedSegmentView.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

data class AssistedSegmentViewModel(
    val departureDate: String,
    val departureTime: String,
    val departureCity: String,
    val departureAirport: String,
    val departureIata: String,
    val arrivalDate: String,
    val arrivalTime: String,
    val arrivalCity: String,
    val arrivalAirport: String,
    val arrivalIata: String,
    val stopovers: List<AssistedStopOverViewModel>
)
