/*
 * Accumulates, over every recorded proposal, the share of per-flight baggage entries whose bag
 * type is known, meaning anything other than NO_BAGGAGE_INFO.
 */
package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal

class BaggageInfoCoverageMetrics : Metrics<Proposal, Float> {

    private var countWithBaggageInfo = 0
    private var countTotal = 0

    private var bagTypes = mutableSetOf<BaggageInfo.Type>()

    fun record(data: Proposal) {
        val terms = data.terms.values.flatMap { it.values }

        val proposalBaggage = terms.flatMap { it.baggageInfo.proposalSegmentBaggageInfoList }
        val baggageInfo = proposalBaggage.flatMap { it.flightsBaggageInfo }
        val bagTypes = baggageInfo.map { it.bagsType }

        this.bagTypes.addAll(bagTypes)

        // The local list keeps duplicates, so each flight baggage entry counts once toward the
        // total.
        countTotal += bagTypes.size
        countWithBaggageInfo += bagTypes.filter { it != BaggageInfo.Type.NO_BAGGAGE_INFO }.size
    }

    override fun get(): Float {
        // Example: 4 entries with 3 known gives 0.75; with nothing recorded, 0f / 0 yields NaN.
        return countWithBaggageInfo.toFloat() / countTotal
    }
}
