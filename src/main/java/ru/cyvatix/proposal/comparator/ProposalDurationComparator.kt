/*
 * Orders proposals by totalDuration. Ties are broken by totalPriceWithFilters, then by the first
 * flight's local departure time, each ascending.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ProposalDurationComparator : Comparator<Proposal> {
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        val i = lhs.totalDuration - rhs.totalDuration
        return if (i == 0) {
            comparePrice(lhs, rhs)
        } else {
            i
        }
    }

    /**
     * Repeats the price-then-departure chain of ProposalPriceComparator without extending it, so a
     * change made in one class is not picked up by the other.
     */
    fun comparePrice(lhs: Proposal, rhs: Proposal): Int {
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
