/*
 * Computes baggage-info coverage over one search's proposals and keeps only the latest result;
 * getBaggageInfoCoverage returns null until calculateMetrics has run.
 */
package ru.cyvatix.repositories.searching

import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.searching.metrics.BaggageInfoCoverageMetrics

class SearchMetricsRepository {
    private var baggageInfoCoverage: BaggageInfoCoverageMetrics? = null

    fun calculateMetrics(searchData: SearchData) {
        // A fresh instance on each call keeps earlier searches out of the figure.
        baggageInfoCoverage = BaggageInfoCoverageMetrics()

        for (proposal in searchData.proposals) {
            baggageInfoCoverage?.record(proposal)
        }
    }

    fun getBaggageInfoCoverage(): Float? {
        return baggageInfoCoverage?.get()
    }
}
