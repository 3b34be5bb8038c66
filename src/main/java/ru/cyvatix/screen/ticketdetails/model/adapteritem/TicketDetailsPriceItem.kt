/*
 * Carries one price row; when omitted, isActual defaults to true and disappearedFromResults
 * defaults to false.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsPriceItem(
    val price: Long,
    val passengersCount: Int,
    val agency: String?,
    val isSingleAgency: Boolean,
    val isActual: Boolean = true,
    val isBaggageInfoAvailable: Boolean,
    val totalPricePerPassenger: Boolean,
    val disappearedFromResults: Boolean = false
) : TicketDetailsItem
