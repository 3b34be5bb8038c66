/*
 * Badges a proposal with at most one stop per segment, no overnight stop, no airport change and
 * stops between 60 and 240. It does this only when the first proposal is not direct and itself has
 * an awkward connection. checkExcludeCondition runs on the proposals other detectors have badged,
 * and strips this badge if the cheapest-direct (type 5) or fastest (type 6) proposal costs less.
 * The stop checks walk each segment's consecutive flight pairs.
 */
package ru.cyvatix.search

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.OvernightStopoverChecker

class CheapestComfortableStopBadgeDetector(
    private val overnightChecker: OvernightStopoverChecker
) : BadgeDetector() {

    override val badgeType: Int = 4

    override fun detectBadge(proposals: List<Proposal>) {
        // Needs a non-empty list; first() throws otherwise.
        val cheapest = proposals.first()
        if (cheapest.isDirect) {
            return
        }
        if (fitsBadgeSearchConditional(cheapest)) {
            // The first match in list order wins, and badgeIfCan ignores it if a badge is already
            // set or the proposal already has types.
            val proposal = proposals.firstOrNull { fitsToBadge(it) }
            proposal?.let { badgeIfCan(it) }
        }
    }

    // Drops the badge when the proposal badged as cheapest direct or as fastest is cheaper
    override fun checkExcludeCondition(badgedProposals: List<Proposal>) {
        badgedProposal?.let { proposal ->
            var cheapestDirect: Proposal? = null
            var fastest: Proposal? = null
            for (proposalByType in badgedProposals) {
                if (proposalByType.types?.contains(CHEAPEST_DIRECT_BADGE_TYPE) == true) {
                    cheapestDirect = proposalByType
                }
                if (proposalByType.types?.contains(FASTEST_BADGE_TYPE) == true) {
                    fastest = proposalByType
                }
            }
            // A missing badge defaults to Long.MAX_VALUE so it can never trigger removal; for
            // example a badged price of 9000 against a direct price of 8500 drops the badge.
            val directPrice = cheapestDirect?.bestPrice ?: Long.MAX_VALUE
            val fastestPrice = fastest?.bestPrice ?: Long.MAX_VALUE
            if (proposal.bestPrice > directPrice || proposal.bestPrice > fastestPrice) {
                // Only the type is removed; badgedProposal stays set.
                proposal.types?.remove(badgeType)
            }
        }
    }

    fun fitsBadgeSearchConditional(proposal: Proposal): Boolean {
        return hasOvernightStop(proposal)
            || hasStopsWithAirportChange(proposal)
            || hasLessThanHourLengthStop(proposal)
            || hasAtLeastOrMoreStopsThan(proposal, 2)
    }

    fun fitsToBadge(proposal: Proposal): Boolean {
        return !proposal.isDirect
            && hasLessStopsThan(proposal, 1)
            && !hasOvernightStop(proposal)
            && !hasStopsWithAirportChange(proposal)
            && !hasLessThanHourLengthStop(proposal)
            && hasComfortableLengthStop(proposal)
    }

    fun hasOvernightStop(proposal: Proposal): Boolean = overnightChecker.hasOvernightStops(proposal)

    /**
     * With limit 1, every segment may hold at most two flights, that is one stop.
     */
    fun hasLessStopsThan(proposal: Proposal, limit: Int): Boolean {
        return proposal.segments.all { it.flights.size <= 1 + limit }
    }

    /**
     * With limit 2, some segment must hold three or more flights.
     */
    fun hasAtLeastOrMoreStopsThan(proposal: Proposal, limit: Int): Boolean {
        return proposal.segments.any { it.flights.size >= 1 + limit }
    }

    fun hasStopsWithAirportChange(proposal: Proposal): Boolean {
        return proposal.segments.any { segment ->
            IntRange(1, segment.flights.size - 1).any {
                segment.flights[it].departure != segment.flights[it - 1].arrival
            }
        }
    }

    fun hasLessThanHourLengthStop(proposal: Proposal): Boolean {
        return proposal.segments.any { segment ->
            IntRange(1, segment.flights.size - 1).any {
                segment.flights[it].delay < MIN_STOP_MINUTES
            }
        }
    }

    fun hasComfortableLengthStop(proposal: Proposal): Boolean {
        return proposal.segments.all { segment ->
            IntRange(1, segment.flights.size - 1).all {
                segment.flights[it].delay <= MAX_COMFORTABLE_STOP_MINUTES
            }
        }
    }

    companion object {
        private const val CHEAPEST_DIRECT_BADGE_TYPE = 5
        private const val FASTEST_BADGE_TYPE = 6
        private const val MIN_STOP_MINUTES = 60
        private const val MAX_COMFORTABLE_STOP_MINUTES = 240
    }
}
