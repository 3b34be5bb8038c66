package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.screen.ticketdetails.BaggageDescription

/**
 * Equality covers every property, including both list positions and technicalStops, so items that
 * differ only in position compare unequal. showFlightInfoButton defaults to true when omitted.
 */
data class TicketDetailsFlightItem(
    val flightNumber: String,
    val duration: Int,
    val flightTitle: String,
    val airlineName: String,
    val airlineCode: String,
    val isLowcoster: Boolean,
    val departureDate: String,
    val departureTime: String,
    val departureCity: String?,
    val departureAirport: String?,
    val departureIata: String,
    val arrivalDate: String,
    val arrivalTime: String,
    val arrivalCity: String?,
    val arrivalAirport: String?,
    val arrivalIata: String,
    val baggageDescription: BaggageDescription,
    val transportationType: TransportationType,
    val segmentPositionInList: Int,
    val flightPositionInList: Int,
    val technicalStops: List<TechnicalStopModel>,
    val checkInUrl: String?,
    val showFlightInfoButton: Boolean = true
) : TicketDetailsItem
