/*
 * Orders proposals by the local departure timestamp of the first flight in the first segment,
 * earliest first.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ProposalDepartureComparator : Comparator<Proposal> {
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        return (getDepartureTime(lhs) - getDepartureTime(rhs)).toInt()
    }

    fun getDepartureTime(proposal: Proposal) = proposal.segments.first().flights.first().localDepartureTimestamp
}
