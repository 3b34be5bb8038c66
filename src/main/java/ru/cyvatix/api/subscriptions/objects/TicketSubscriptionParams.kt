/*
 * Assembles the parameters for subscribing to one ticket. Passenger counts and trip class come
 * from the search params, and the proposal becomes the ticket. The proposal's best price becomes
 * the tracked price, and segments and price fill fields inherited from the base model.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

class TicketSubscriptionParams @JvmOverloads constructor(
    searchParams: SearchParams,
    proposal: Proposal,
    directionPriceValue: Long? = null
) : BaseSubscriptionApiModel() {
    @JvmField val adults: Int = searchParams.passengers.adults
    @JvmField val children: Int = searchParams.passengers.children
    @JvmField val infants: Int = searchParams.passengers.infants

    @SerializedName("trip_class")
    @JvmField val tripClass: String = searchParams.tripClass

    @SerializedName("direction_price")
    @JvmField var directionPrice: PriceApiModel? = null

    @JvmField val ticket: TicketSubscription

    init {
        // With no value given, directionPrice stays null; both prices carry the search host.
        if (directionPriceValue != null) {
            directionPrice = PriceApiModel(directionPriceValue, searchParams.host)
        }
        ticket = TicketSubscription(proposal)
        segments = convertToSubscriptionSegments(searchParams.segments)
        price = PriceApiModel(proposal.bestPrice, searchParams.host)
    }
}
