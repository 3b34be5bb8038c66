/*
 * Orders proposals by the first entry of types, with null or empty types counted as Int.MAX_VALUE.
 * Ties go to the inherited price-then-departure comparison.
 */
package ru.cyvatix.proposal.comparator

import ru.cyvatix.core.search.`object`.Proposal

class BestProposalsComparator : ProposalPriceComparator() {
    override fun compare(lhs: Proposal, rhs: Proposal): Int {
        val i = (lhs.types?.firstOrNull() ?: Int.MAX_VALUE) - (rhs.types?.firstOrNull() ?: Int.MAX_VALUE)
        return if (i == 0) {
            super.compare(lhs, rhs)
        } else {
            i
        }
    }
}
