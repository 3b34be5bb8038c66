/*
 * Flurry event "Ticket Details Info Sharing" with the ticket source, which is empty when null, and
 * whether the flight is direct.
 */
package ru.cyvatix.analytics.flurry.ticket_details

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class TicketDetailsInfoSharingFlurryEvent(ticketSource: String?, isDirectFlight: Boolean) : BaseFlurryEvent() {

    init {
        addParam("Ticket Source", ticketSource.orEmpty())
        addParam("Direct", isDirectFlight.toString())
    }

    override fun getId(): String = "Ticket Details Info Sharing"
}
