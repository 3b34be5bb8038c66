/*
 * Badges the proposal with the highest popularity; an empty list badges nothing, and ties go to
 * the earliest.
 */
package ru.cyvatix.search

import ru.cyvatix.core.search.`object`.Proposal

class PopularBadgeDetector : BadgeDetector() {

    override val badgeType: Int = 8

    override fun detectBadge(proposals: List<Proposal>) {
        proposals.maxByOrNull { it.popularity }?.let { badgeIfCan(it) }
    }
}
