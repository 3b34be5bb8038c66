/*
 * Orders proposals by totalPriceWithFilters ascending, with the first flight's local departure
 * time as tie-break. The class is open so that BestProposalsComparator can put its type ordering
 * first and reach this comparison through super.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

open class ProposalPriceComparator : Comparator<Proposal> {
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        val i = (lhs.totalPriceWithFilters - rhs.totalPriceWithFilters).toInt()
        return if (i == 0) {
            compareDepartureTime(lhs, rhs)
        } else {
            i
        }
    }

    fun compareDepartureTime(lhs: Proposal, rhs: Proposal): Int {
        return (getDepartureTime(lhs) - getDepartureTime(rhs)).toInt()
    }

    fun getDepartureTime(proposal: Proposal) = proposal.segments.first().flights.first().localDepartureTimestamp
}
