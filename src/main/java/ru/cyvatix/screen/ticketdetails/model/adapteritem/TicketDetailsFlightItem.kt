/*
 * Holds one flight leg's display values as an immutable member of the TicketDetailsItem family, so
 * it can sit in a list of mixed detail rows.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.screen.ticketdetails.BaggageDescription

/**
 * As a data class, two items are equal only when all twenty-five properties match, with
 * technicalStops compared element by element; the last five have defaults, so omitting them gives
 * no check-in URL and no baggage key, with both flags true.
 */
data class TicketDetailsFlightItem(
    val modelNumber: String,
    val duration: Int,
    val model: String,
    val airline: String,
    val operatingCarrier: String,
    val isLowCost: Boolean,
    val departureDate: String,
    val departureTime: String,
    val departureCity: String?,
    val departurePort: String?,
    val departureCode: String,
    val arrivalDate: String,
    val arrivalTime: String,
    val arrivalCity: String?,
    val arrivalPort: String?,
    val arrivalCode: String,
    val baggageInfo: BaggageDescription,
    val transportationType: TransportationType,
    val index: Int,
    val count: Int,
    val technicalStops: List<TechnicalStopModel>,
    val checkInUrl: String? = null,
    val showFlightInfoButton: Boolean = true,
    val baggageTicketKey: String? = null,
    val isBaggageAvailableForTicket: Boolean = true
) : TicketDetailsItem
