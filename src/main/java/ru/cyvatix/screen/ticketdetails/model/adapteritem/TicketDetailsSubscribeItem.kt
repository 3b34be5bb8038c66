/*
 * Wraps one SubscribeState as a row; items are equal when their states are equal.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsSubscribeItem(val state: SubscribeState) : TicketDetailsItem
