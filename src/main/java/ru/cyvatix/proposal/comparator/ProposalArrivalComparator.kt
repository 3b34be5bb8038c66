/*
 * Orders proposals by the local arrival time of the last flight in one segment. That is the first
 * segment by default, or the last segment when isComplexSearch is set.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ProposalArrivalComparator : Comparator<Proposal> {
    /**
     * Set this before sorting, because it changes which segment every comparison reads.
     */
    var isComplexSearch = false

    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        // Each proposal needs at least one segment holding at least one flight, or first() and
        // last() throw.
        var lhsArrival = lhs.segments.first().flights.last().localArrivalTimestamp
        var rhsArrival = rhs.segments.first().flights.last().localArrivalTimestamp

        if (isComplexSearch) {
            lhsArrival = lhs.segments.last().flights.last().localArrivalTimestamp
            rhsArrival = rhs.segments.last().flights.last().localArrivalTimestamp
        }
        return (lhsArrival - rhsArrival).toInt()
    }
}
