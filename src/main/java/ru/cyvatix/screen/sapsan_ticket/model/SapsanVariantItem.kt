package ru.cyvatix.screen.sapsan_ticket.model

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * One Sapsan departure of the shown route; duration is in minutes, totalPrice for all passengers.
 */
data class SapsanVariantItem(
    val variantHash: String,
    val departureTime: String,
    val arrivalTime: String,
    val duration: Int,
    val totalPrice: Long,
    val passengersCount: Int,
    val selected: Boolean
) : TicketDetailsItem
