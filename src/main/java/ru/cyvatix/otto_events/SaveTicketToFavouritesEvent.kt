/*
 * Immutable event holding one ticket hash string that is passed at construction.
 */
package ru.cyvatix.otto_events

class SaveTicketToFavouritesEvent(val ticketHash: String)
