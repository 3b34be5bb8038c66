/*
 * Converts a search Proposal into the ticket model of a ticket hints request. Segments and their
 * flights are copied one to one. Terms and baggage come from the best terms for the given agency,
 * and the price falls back to the proposal's best price when that agency has no terms.
 */
package ru.cyvatix.api.mobile_intelligence.converters

import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.core.search.`object`.Proposal

/**
 * The ticket part of a ticket hints request: the proposal's flights, and the best terms of the
 * given agency with their baggage.
 */
object TicketHintsConverter {

    fun proposalToTicket(proposal: Proposal, agency: String, currency: String): TicketHintsApiModel.Ticket {
        val segments = proposal.segments.map { segment ->
            TicketHintsApiModel.Segment(segment.flights.map {
                // Null technical stops become an empty list.
                TicketHintsApiModel.Flight(
                    it.arrival, it.arrivalDate, it.arrivalTime, it.departure, it.departureDate, it.departureTime,
                    it.duration, it.number, it.operatingCarrier, it.technicalStops.orEmpty()
                )
            })
        }
        // getBestTermsForGate runs only when the proposal has an entry for the agency; otherwise
        // terms, and with them baggage, stay null.
        val terms = proposal.terms[agency]?.let { proposal.getBestTermsForGate(agency) }
        // Baggage keeps the nesting of segments and flights: one list per segment and one entry
        // per flight inside it.
        val baggage = terms?.baggageInfo?.proposalSegmentBaggageInfoList?.map { segment ->
            segment.flightsBaggageInfo.map { TicketHintsApiModel.Baggage(it.bagsString, it.handbagsString) }
        }
        return TicketHintsApiModel.Ticket(
            segments,
            TicketHintsApiModel.Terms(TicketHintsApiModel.Price(terms?.unifiedPrice ?: proposal.bestPrice, currency), agency, baggage),
            proposal.validatingCarrier
        )
    }
}
