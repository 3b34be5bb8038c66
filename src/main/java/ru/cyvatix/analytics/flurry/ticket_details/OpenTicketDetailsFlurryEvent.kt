/*
 * Builds the "Open Ticket Details" Flurry event. The primary constructor logs the search source,
 * ticket source and badge, each empty when null, plus the agency count. The secondary constructor
 * runs the primary one first and then adds the prices, so its event has seven parameters instead
 * of four.
 */
package ru.cyvatix.analytics.flurry.ticket_details

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class OpenTicketDetailsFlurryEvent(
    searchSource: String?,
    ticketSource: String?,
    badge: String?,
    agenciesCount: Int
) : BaseFlurryEvent() {

    init {
        addParam("Search Source", searchSource.orEmpty())
        addParam("Ticket Source", ticketSource.orEmpty())
        addParam("Badge", badge.orEmpty())
        addParam("Agencies Count", agenciesCount.toString())
    }

    /**
     * With the prices of the search: its cheapest and dearest, and the ticket's.
     */
    constructor(
        searchSource: String?,
        ticketSource: String?,
        badge: String?,
        minPrice: Long,
        maxPrice: Long,
        price: Int,
        agenciesCount: Int
    ) : this(searchSource, ticketSource, badge, agenciesCount) {
        addParam("Min Price", minPrice.toString())
        addParam("Max Price", maxPrice.toString())
        // price is an Int while the bounds are Long; all three become plain decimal text.
        addParam("Price", price.toString())
    }

    override fun getId(): String = "Open Ticket Details"
}
