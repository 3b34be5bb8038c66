/*
 * Carries the hash, view type and list position of a clicked ticket.
 */
package ru.cyvatix.screen.results.stats

import ru.cyvatix.screen.results.viewmodel.ResultViewType

class StatsResultsTicketClickedEvent(
    val ticketHash: String,
    val ticketType: ResultViewType,
    val selectedTicketPosition: Int
)
