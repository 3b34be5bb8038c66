/*
 * Badges the first proposal whose sign matches the selected ticket hash, ignoring case, after
 * clearing its types; a null or blank hash or no match does nothing.
 */
package ru.cyvatix.search

import ru.cyvatix.core.search.`object`.Proposal

class SelectedBadgeDetector(public val selectedTicketHash: String?) : BadgeDetector() {

    override val badgeType: Int = 2

    override fun detectBadge(proposals: List<Proposal>) {
        if (selectedTicketHash.isNullOrBlank()) {
            return
        }
        val properProposal = proposals.firstOrNull { it.sign.equals(selectedTicketHash, ignoreCase = true) }
        if (properProposal != null) {
            properProposal.cleanTypes()
            badgeIfCan(properProposal)
        }
    }
}
