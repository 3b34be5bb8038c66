/*
 * Orders proposals by the local arrival timestamp of the final flight in the last segment,
 * earliest first.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ProposalArrivalOnReturnComparator : Comparator<Proposal> {
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        return (getArrivalTime(lhs) - getArrivalTime(rhs)).toInt()
    }

    fun getArrivalTime(proposal: Proposal) = proposal.segments.last().flights.last().localArrivalTimestamp
}
