/*
 * Filter events sent by FiltersAnalyticsInteractor: fullscreen filters applied, results filtered,
 * results sorted.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.AnalyticsEvent

sealed class FiltersAnalyticsEvent : AnalyticsEvent() {
    object OnGeneralFiltersApplied : FiltersAnalyticsEvent()
    object OnResultsFiltered : FiltersAnalyticsEvent()
    object OnResultsSorted : FiltersAnalyticsEvent()
}
