/*
 * Fills search statistics from one SearchParams in a single setData call: origins, destinations
 * and dates for each segment, passenger counts, trip class, segment count and how many days away
 * the first segment is. Every property is read-only from outside and keeps its default until
 * setData runs.
 */
package ru.cyvatix.statistics.data

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.DateUtils

class SearchParamsStatisticsData {

    var searchType: Int = 0
        private set
    var withReturn: Boolean? = null
        private set
    var departures: List<String>? = null
        private set
    var arrivals: List<String>? = null
        private set
    var dates: List<String>? = null
        private set
    var adults: Int? = null
        private set
    var children: Int? = null
        private set
    var infants: Int? = null
        private set
    var tripClass: String? = null
        private set
    var segmentsSize: Int? = null
        private set
    var searchParams: SearchParams? = null
        private set
    var searchDepth: Int? = null
        private set

    fun setData(searchParams: SearchParams) {
        // The params are kept so that searchParamsWithSeparator can rebuild the segment string
        // later.
        this.searchParams = searchParams
        val segments = searchParams.segments
        this.searchType = searchParams.type
        // Counts as a return trip only for type 0 with two or more segments; for example, type 0
        // with segments A-B and B-A gives true, while type 0 with one segment gives false.
        this.withReturn = searchParams.type == 0 && searchParams.segments.size >= 2
        this.departures = segments.map { it.origin }
        arrivals = segments.map { it.destination }
        dates = segments.map { it.date }
        val passengers = searchParams.passengers
        adults = passengers.adults
        children = passengers.children
        infants = passengers.infants
        tripClass = searchParams.tripClass
        segmentsSize = segments.size
        // searchDepth is the absolute day count between now and the first segment date, so a past
        // date also gives a positive number. setData needs at least one segment: first() throws on
        // an empty list after the earlier fields have already been set.
        val nowTimeStamp = System.currentTimeMillis()
        searchDepth = Math.abs(DateUtils.getDaysBetween(nowTimeStamp, segments.first().date))
    }

    /**
     * The segments as "origin-destination date" joined by "|"; empty before setData.
     */
    val searchParamsWithSeparator: String
        get() = searchParams?.segments?.joinToString("|") { "${it.origin}-${it.destination} ${it.date}" }.orEmpty()
}
