/*
 * Badges the first direct proposal in the list, but only when the first proposal is not direct; an
 * empty list makes first() throw.
 */
package ru.cyvatix.search

import ru.cyvatix.core.search.`object`.Proposal

class CheapestDirectBadgeDetector : BadgeDetector() {

    override val badgeType: Int = 5

    override fun detectBadge(proposals: List<Proposal>) {
        if (proposals.first().isDirect) {
            return
        }
        val cheapestDirect = proposals.firstOrNull { it.isDirect }
        cheapestDirect?.let { badgeIfCan(it) }
    }
}
