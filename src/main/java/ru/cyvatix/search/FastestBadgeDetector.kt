/*
 * Badges the proposal with the lowest totalPriceWithFilters among those whose totalDuration is
 * within 20 of the shortest.
 */
package ru.cyvatix.search

import ru.cyvatix.core.search.`object`.Proposal

class FastestBadgeDetector : BadgeDetector() {

    override val badgeType: Int = 6

    override fun detectBadge(proposals: List<Proposal>) {
        val fastestTotalDuration = proposals.minByOrNull { it.totalDuration }?.totalDuration ?: 0
        // An empty list gives 0 here and exits; with a shortest duration of 300, durations up to
        // 320 qualify.
        if (fastestTotalDuration == 0) {
            return
        }
        val proposal = proposals
            .filter { it.totalDuration <= fastestTotalDuration + ACCEPTABLE_DURATION_DIFFERENCE }
            .minByOrNull { it.totalPriceWithFilters }
        proposal?.let { badgeIfCan(it) }
    }

    companion object {
        private const val ACCEPTABLE_DURATION_DIFFERENCE = 20
    }
}
