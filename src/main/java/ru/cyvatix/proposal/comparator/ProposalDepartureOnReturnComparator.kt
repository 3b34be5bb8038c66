/*
 * Orders proposals by the local departure time of the first flight in the last segment, earliest
 * first. With a single segment this is the outbound departure.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ProposalDepartureOnReturnComparator : Comparator<Proposal> {
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        return (getReturnDeparture(lhs) - getReturnDeparture(rhs)).toInt()
    }

    fun getReturnDeparture(proposal: Proposal): Long {
        return proposal.segments.last().flights.first().localDepartureTimestamp
    }
}
