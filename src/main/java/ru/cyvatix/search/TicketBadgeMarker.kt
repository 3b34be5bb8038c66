package ru.cyvatix.search

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.proposal.comparator.ProposalPriceComparator
import ru.cyvatix.repositories.filters.OvernightStopoverChecker
import ru.cyvatix.utils.AppBuildInfo

/**
 * Assigns badges to a proposal list when remote config allows badges and the app is not the SDK
 * build. The proposals are sorted with the price comparator and their types are cleared. The
 * cheapest one is marked, and then the detectors run in a fixed order over the sorted list. Every
 * proposal a detector badges is collected, and a second pass lets each detector check its
 * exclusion condition against the full collection.
 */
class TicketBadgeMarker(
    private val priceComparator: ProposalPriceComparator,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val overnightStopoverChecker: OvernightStopoverChecker,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val appBuildInfo: AppBuildInfo
) {

    fun markTickets(proposals: List<Proposal>, selectedTicketHash: String?) {
        if (remoteConfigRepository.isShouldShowBadges && appBuildInfo.appType != BuildInfo.AppType.SDK) {
            // The comfortable-stop detector is built only when its feature flag is on; otherwise
            // takeIf yields null, which filterNotNull removes.
            val detectors = listOf(
                SelectedBadgeDetector(selectedTicketHash),
                CheapestDirectBadgeDetector(),
                CheapestComfortableStopBadgeDetector(overnightStopoverChecker).takeIf {
                    featureFlagsRepository.isEnabled(FeatureFlag.COMFORTABLE_STOP_BADGE)
                },
                FastestBadgeDetector(),
                OverdayBadgeDetector(remoteConfigRepository, overnightStopoverChecker),
                PopularBadgeDetector()
            ).filterNotNull()

            // Returning here keeps first() below from throwing on an empty list.
            if (proposals.isEmpty()) {
                return
            }

            val sortedProposals = proposals.sortedWith(priceComparator)
            // Types are cleared on every proposal, so badges from an earlier call don't carry
            // over.
            sortedProposals.forEach { it.cleanTypes() }

            // The cheapest proposal gets its badge unless it is the selected one
            val cheapestProposal = sortedProposals.first()
            if (selectedTicketHash == null || cheapestProposal.sign != selectedTicketHash) {
                cheapestProposal.addType(3)
            }
            val alreadyBadgedProposals = mutableListOf<Proposal>()
            // Every detector sees the same sorted list, with the badges added by the detectors
            // before it.
            detectors.forEach { detector ->
                detector.detectBadge(sortedProposals)
                detector.badgedProposal?.let { encounteredBadgedProposal ->
                    alreadyBadgedProposals.add(encounteredBadgedProposal)
                }
            }
            // The second pass runs after all detection, so each detector sees the proposals badged
            // by detectors both before and after it.
            detectors.forEach { detector ->
                detector.checkExcludeCondition(alreadyBadgedProposals)
            }
        }
    }
}
