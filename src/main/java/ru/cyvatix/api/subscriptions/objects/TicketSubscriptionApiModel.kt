package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment

/**
 * A ticket subscription as the server keeps it: its dates, price and the subscribed ticket.
 */
class TicketSubscriptionApiModel(
    val id: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("notified_at") val notifiedAt: String?,
    val price: PriceApiModel?,
    val ticket: Ticket?
) {

    class Ticket(
        @SerializedName("validating_carrier") val validatingCarrier: String?,
        val segments: List<TicketSubscriptionSegment>?
    )

    /**
     * The subscribed ticket as a proposal: its flights, segment by segment, and validating
     * carrier.
     */
    val generatedProposal: Proposal
        get() = Proposal().apply {
            validatingCarrier = ticket?.validatingCarrier
            segments = ticket?.segments.orEmpty().map { segment -> ProposalSegment().also { it.flights = segment.toFlightsList() } }
        }
}
