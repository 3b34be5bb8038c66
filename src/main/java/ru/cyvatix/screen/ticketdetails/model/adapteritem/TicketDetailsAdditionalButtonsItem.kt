/*
 * Carries the subscription state plus flags for whether subscriptions and sharing are available.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsAdditionalButtonsItem(
    val state: SubscribeState,
    val subscriptionsAvailable: Boolean,
    val sharingAvailable: Boolean
) : TicketDetailsItem
