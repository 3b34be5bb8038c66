package ru.cyvatix.api.subscriptions.params.subscribe

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionParams
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/**
 * Subscribes the user to the price of one ticket of a search; the direction's price is sent too
 * when known.
 */
class TicketSubscribeParams(
    val token: String,
    val marker: String,
    searchParams: SearchParams,
    proposal: Proposal,
    minPrice: Long?
) : SignatureParams(token) {
    @SerializedName("ticket_subscription")
    val ticketSubscription = TicketSubscriptionParams(searchParams, proposal, minPrice)
}
