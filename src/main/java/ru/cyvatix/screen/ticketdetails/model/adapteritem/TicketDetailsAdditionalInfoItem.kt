/*
 * Wraps a list of ticket hints as one ticket details entry.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.repositories.ticket.TicketHint

data class TicketDetailsAdditionalInfoItem(
    val hints: List<TicketHint>
) : TicketDetailsItem
