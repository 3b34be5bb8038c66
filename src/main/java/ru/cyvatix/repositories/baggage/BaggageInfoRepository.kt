/*
 * Returns per-segment baggage info for a proposal, but only when search metrics report baggage
 * coverage above half. Otherwise, or with no agencies, it returns null.
 */
package ru.cyvatix.repositories.baggage

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegmentBaggageInfo
import ru.cyvatix.repositories.searching.SearchMetricsRepository

class BaggageInfoRepository(
        private val searchMetricsRepository: SearchMetricsRepository,
) {

    val isBaggageInfoAvailable: Boolean
        get() {
            val baggageInfoCoverage = searchMetricsRepository.getBaggageInfoCoverage()

            // Both null and exactly 0.5 count as unavailable, while 0.51 counts as available.
            return baggageInfoCoverage != null && baggageInfoCoverage > 0.5
        }

    fun getProposalBaggageInfoList(
            proposal: Proposal,
            agencies: List<String>
    ): List<ProposalSegmentBaggageInfo>? = if (!isBaggageInfoAvailable || agencies.isEmpty()) {
        null
    } else {
        // Only the first agency in the list is used to pick the proposal's best terms.
        val baggageInfo = proposal
            .getBestTermsForGate(agencies.first())
            .baggageInfo
        baggageInfo.proposalSegmentBaggageInfoList
    }
}
