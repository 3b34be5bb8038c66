/*
 * Holds an optional error message for the ticket details screen.
 */
package ru.cyvatix.screen.ticketdetails.model

data class TicketDetailsErrorModel(
    val errorMessage: String?
)
