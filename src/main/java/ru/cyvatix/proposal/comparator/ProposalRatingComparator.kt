/*
 * Ranks proposals by rating and returns only -1, 0 or 1, taken from the sign of the difference.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ProposalRatingComparator : Comparator<Proposal> {
    // Higher rating goes first
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        // For example, ratings 5 and 3 give d = 2.0, so the result is -1 and lhs sorts first.
        val d = (lhs.rating - rhs.rating).toDouble()
        return when {
            d < 0.0 -> 1
            d > 0.0 -> -1
            else -> 0
        }
    }
}
