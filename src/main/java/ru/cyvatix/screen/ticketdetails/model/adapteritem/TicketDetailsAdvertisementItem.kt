/*
 * Wraps a single advertisement as one ticket details entry, compared by value.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.core.ads.Advertisement

data class TicketDetailsAdvertisementItem(val advertisement: Advertisement) : TicketDetailsItem
