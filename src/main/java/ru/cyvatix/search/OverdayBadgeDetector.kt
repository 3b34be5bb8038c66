/*
 * Badges the first proposal that has a stop of at least 7 hours, no overnight stop, and a
 * bestPrice within the remote-config percentage above the first proposal's price. The loop also
 * tracks the smallest totalDuration. If that minimum is at most the configured hours converted to
 * minutes, the badge is reset.
 */
package ru.cyvatix.search

import java.util.concurrent.TimeUnit
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.OvernightStopoverChecker

class OverdayBadgeDetector(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val overnightChecker: OvernightStopoverChecker
) : BadgeDetector() {

    override val badgeType: Int = 7

    override fun detectBadge(proposals: List<Proposal>) {
        val overdayBadgeMinTicketDurationHours = remoteConfigRepository.overdayBadgeMinTicketDurationHours
        val overdayBadgePriceDiffPercent = remoteConfigRepository.overdayBadgePriceDiffPercent
        val bestPrice = proposals.first().bestPrice
        val priceThreshold = bestPrice * (overdayBadgePriceDiffPercent / 100 + 1)
        var minDurationsHours = Int.MAX_VALUE
        for (proposal in proposals) {
            if (proposal.totalDuration < minDurationsHours) {
                minDurationsHours = proposal.totalDuration
            }
            // 7 hours becomes 420 minutes for comparison with each flight's delay.
            val hasOverDayStop = proposal.allFlights.any { it.delay >= TimeUnit.HOURS.toMinutes(OVERDAY_STOP_HOURS) }
            val lessThanMinPrice = proposal.bestPrice <= priceThreshold
            if (!overnightChecker.hasOvernightStops(proposal) && hasOverDayStop && lessThanMinPrice) {
                // Later qualifying proposals are ignored once a badge is set.
                badgeIfCan(proposal)
            }
        }
        if (minDurationsHours <= TimeUnit.HOURS.toMinutes(overdayBadgeMinTicketDurationHours.toLong())) {
            reset()
        }
    }

    companion object {
        private const val OVERDAY_STOP_HOURS = 7L
    }
}
