/*
 * A data row holding a segment's origin, destination and integer duration.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsSegmentHeaderItem(val origin: String, val destination: String, val duration: Int) : TicketDetailsItem
