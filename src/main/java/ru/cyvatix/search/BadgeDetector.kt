/*
 * Base for badge detectors: each subclass picks a proposal in detectBadge, and badgeIfCan tags it
 * with badgeType only while nothing is badged yet and the proposal has no types; reset undoes it.
 */
package ru.cyvatix.search

import ru.cyvatix.core.search.`object`.Proposal

abstract class BadgeDetector {
    var badgedProposal: Proposal? = null
        private set
    abstract val badgeType: Int

    fun reset() {
        badgedProposal?.cleanTypes()
        badgedProposal = null
    }

    fun badgeIfCan(proposal: Proposal) {
        if (badgedProposal == null && proposal.types.orEmpty().isEmpty()) {
            proposal.addType(badgeType)
            badgedProposal = proposal
        }
    }

    open fun checkExcludeCondition(badgedProposals: List<Proposal>) {}
    abstract fun detectBadge(proposals: List<Proposal>)
}
