/*
 * A marker type with no members, implemented by the flight, price, sale-up, segment header and
 * subscribe row classes.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

interface TicketDetailsItem
