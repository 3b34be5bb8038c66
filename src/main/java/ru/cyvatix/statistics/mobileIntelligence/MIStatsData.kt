/*
 * Mutable holder of search and error details for statistics, filled field by field by its callers.
 */
package ru.cyvatix.statistics.mobileIntelligence

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.utils.SearchParamsUtils

class MIStatsData {

    var hasNetworkError = false

    var perfectFlightTime: String? = null

    var searchRoute: List<String>? = null

    var departureDate: String? = null

    var returnDate: String? = null

    var directFlights: String? = null

    var errorType: String? = null

    public val networkErrorStatisticsData = NetworkErrorStatisticsData()

    /**
     * Overwrites all three fields: the route comes from SearchParamsUtils, departure from the
     * first segment and return from the second, so one segment leaves returnDate null and no
     * segments leave both dates null.
     */
    fun setSearchParamsData(searchParams: SearchParams) {
        searchRoute = SearchParamsUtils.getSearchRouteList(searchParams)
        departureDate = searchParams.segments.firstOrNull()?.date
        returnDate = searchParams.segments.getOrNull(1)?.date
    }
}
