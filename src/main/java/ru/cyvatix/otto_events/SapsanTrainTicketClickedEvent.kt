/*
 * Immutable event carrying the hash string of one ticket.
 */
package ru.cyvatix.otto_events

class SapsanTrainTicketClickedEvent(val ticketHash: String)
