/*
 * Holds the data needed to share a ticket: the link, the proposal, the search context, and whether
 * the short URL has loaded.
 */
package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

data class TicketShareModel(
    val url: String,
    val airlines: Map<String, AirlineData>,
    val proposal: Proposal,
    val searchParams: SearchParams,
    val searchTime: Long,
    val shortUrlLoaded: Boolean
)
