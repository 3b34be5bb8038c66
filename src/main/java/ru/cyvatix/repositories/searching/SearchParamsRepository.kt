/*
 * Holds the current search parameters in two forms: as given, and as rewritten by
 * generateSearchParamsWithMetropolyAreaIatas. Route, date and passenger getters read whichever
 * form the flag selects. setSearchParams must run before any getter, because both lateinit fields
 * are read unchecked and throw UninitializedPropertyAccessException otherwise. Freshness comes
 * from SearchInfo's last finish time.
 */
package ru.cyvatix.repositories.searching

import java.util.concurrent.TimeUnit

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.utils.SearchParamsUtils

class SearchParamsRepository(
    private val searchInfo: SearchInfo
) {
    private lateinit var initialSearchParams: SearchParams
    private lateinit var metropolySearchParams: SearchParams

    private var useMetropolySearchParams: Boolean = false

    fun setUseMetropolySearchParams(useMetropolySearchParams: Boolean) {
        this.useMetropolySearchParams = useMetropolySearchParams
    }

    fun getSearchParams(): SearchParams = if (useMetropolySearchParams) {
        metropolySearchParams
    } else {
        initialSearchParams
    }

    /**
     * segments.first() throws NoSuchElementException on an empty list; a null origin yields an
     * empty string.
     */
    fun getOriginIata(): String = getSearchParams().segments.first().origin ?: ""

    fun getDestinationIata(): String = with(getSearchParams()) {
        val firstSegmentDestination = segments.first().destination
        val lastSegmentDestination = segments.last().destination

        // Type 1, the same test isComplexSearch uses, takes the last segment's destination; any
        // other type takes the first, so a two-segment type 0 search reports the outbound
        // destination.
        if (type == 1) {
            lastSegmentDestination ?: ""
        } else {
            firstSegmentDestination ?: ""
        }
    }

    fun getDepartDate(): String = getSearchParams().segments.first().date

    fun getReturnDate(): String? = with(getSearchParams()) {
        // One segment means there is no return date; with two or more, the last segment's date is
        // used.
        if (segments.size == 1) {
            return@with null
        }
        segments.last().date
    }

    val searchTimeOfLastSearch: Long get() = searchInfo.lastSearchFinishTime

    fun isSearchActual(): Boolean {
        // Fourteen minutes since the last finish gives true; exactly fifteen gives false.
        val timeSinceLastSearch = System.currentTimeMillis() - searchTimeOfLastSearch
        return timeSinceLastSearch < TimeUnit.MINUTES.toMillis(15)
    }

    val isComplexSearch get() = getSearchParams().type == 1
    val searchParamsHash: String get() = getSearchParams().hashString
    val passengersCount: Int get() = getSearchParams().passengers.passengersCount
    fun getPassengers(): Passengers = getSearchParams().passengers
    val isTwoWayFlight: Boolean get() = with(getSearchParams()) { segments.size == 2 && type == 0 }

    fun setSearchParams(searchParams: SearchParams, useMetropolySearchParams: Boolean) {
        initialSearchParams = searchParams
        // The Metropoly form is built once here, so toggling the flag later only switches which
        // stored form is read.
        metropolySearchParams = SearchParamsUtils.generateSearchParamsWithMetropolyAreaIatas(searchParams)
        this.useMetropolySearchParams = useMetropolySearchParams
    }
}
