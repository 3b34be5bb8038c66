/*
 * Flurry event "Open Ticket Details Activation" with the ticket source, which is empty when null,
 * and whether the search params changed, as "true" or "false".
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class OpenTicketDetailsActivationFlurryEvent(ticketSource: String?, searchParamsChanged: Boolean) : BaseFlurryEvent() {

    init {
        addParam("Ticket Source", ticketSource.orEmpty())
        addParam("Search Params Changed", searchParamsChanged.toString())
    }

    override fun getId(): String = "Open Ticket Details Activation"
}
