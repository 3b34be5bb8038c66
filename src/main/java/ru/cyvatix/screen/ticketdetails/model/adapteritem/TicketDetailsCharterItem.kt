/*
 * Ticket details item with no data; separate instances are never equal.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

class TicketDetailsCharterItem : TicketDetailsItem
