/*
 * Builds analytics parameter maps from the current SearchStatisticsData and sends search events to
 * Amplitude, Firebase and MarketingTracker. sendEvent picks a sender by event type. Simple and
 * multicity senders build one parameter map from shared helpers and post it to both Amplitude and
 * Firebase. Amplitude also gets the user search count. The success sender reports only when search
 * parameters are present. Every helper reads searchStatsData at call time, so it must be filled
 * before sending, and resetStatsData swaps in a fresh instance between searches.
 */
package ru.cyvatix.search.stats

import android.app.Application

import java.util.Locale

import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.FirebaseTrackerUtils
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.converter.SearchSourceConverter
import ru.cyvatix.statistics.converter.TripClassConverter
import ru.cyvatix.statistics.data.SearchStatisticsData
import ru.cyvatix.statistics.event.SearchEvent
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.MarketingTracker

class SearchStatistics(
    val application: Application,
    val deviceDataProvider: DeviceDataProvider,
    val amplitudeTracker: AmplitudeTracker,
    val firebaseTracker: FirebaseTracker
) : Statistics {

    /**
     * The setter is private, so other code can change the fields of this object but cannot replace
     * it; only resetStatsData does that.
     */
    var searchStatsData = SearchStatisticsData()
        private set

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        // Any event other than these three SearchEvent cases is ignored without error.
        when (event) {
            is SearchEvent.SimpleSearch -> sendSimpleSearchEvent(event.eventId)
            is SearchEvent.MulticitySearch -> sendMulticitySearchEvent(event.eventId)
            is SearchEvent.SearchSuccess -> sendSearchSuccessEvent()
            else -> Unit
        }
    }

    fun resetStatsData() {
        searchStatsData = SearchStatisticsData()
    }

    fun sendMulticitySearchEvent(eventName: String) {
        prepareMulticityParams().let { eventParams ->
            amplitudeTracker.track(eventName, eventParams, prepareUserParams())
            // Firebase gets the same parameter map as Amplitude but without the user-level
            // parameters.
            firebaseTracker.postEvent(eventName, eventParams)
        }
    }

    fun sendSimpleSearchEvent(eventName: String) {
        prepareSimpleSearchParams().let { eventParams ->
            amplitudeTracker.track(eventName, eventParams, prepareUserParams())
            firebaseTracker.postEvent(eventName, eventParams)
        }
    }

    fun sendSearchSuccessEvent() {
        // When searchParams is null, neither Firebase nor MarketingTracker receives anything.
        searchStatsData.searchParamsData.searchParams?.let { searchParams ->
            firebaseTracker.postEvent(
                "view_search_results",
                FirebaseTrackerUtils.mapSearchParamsToFirebaseParams(searchParams)
            )
            MarketingTracker.onSearchSuccess(application, searchParams)
        }
    }

    fun prepareUserParams(): Map<String, Any?> = mapOf(
        "Count of User Searches" to searchStatsData.searchesCount
    )

    @Suppress("ComplexMethod")
    fun prepareSimpleSearchParams(): Map<String, Any?> = with(searchStatsData) {
        mapOf(
            "Voice" to hasVoice,
            "Departure City" to searchParamsData.departures?.firstOrNull(),
            "Arrival City" to searchParamsData.arrivals?.firstOrNull(),
            "Departure Date" to searchParamsData.dates?.firstOrNull(),
            "Return Date" to searchParamsData.dates?.getOrNull(1),
            "Country" to country
        )
    } + prepareBaseParams() + prepareNetworkErrorParams()

    /**
     * For departures ["A", "B"] this adds "Departure City 1" to "A" and "Departure City 2" to "B",
     * next to the "Segments" count.
     */
    fun prepareMulticityParams(): Map<String, Any?> = mapOf("Segments" to searchStatsData.searchParamsData.segmentsSize) +
        createIndexedList(searchStatsData.searchParamsData.departures, "Departure City") +
        createIndexedList(searchStatsData.searchParamsData.arrivals, "Arrival City") +
        createIndexedList(searchStatsData.searchParamsData.dates, "Departure Date") +
        prepareBaseParams() + prepareNetworkErrorParams()


    /**
     * Keys are numbered from 1 by adding one to the zero-based index. A null or empty list gives
     * an empty map.
     */
    fun createIndexedList(list: List<String>?, key: String): Map<String, String> =
        list?.withIndex()?.associate { (idx, value) -> "$key ${idx + 1}" to value }.orEmpty()

    /**
     * Only connectionType is converted; the other values go out as stored, including nulls.
     */
    fun prepareNetworkErrorParams(): Map<String, Any?> = with(searchStatsData.networkErrorData) {
        mapOf(
            "Error code" to errorCode,
            "Connection type" to NetworkTypeConverter.convert(connectionType),
            "Carrier" to carrier,
            "Server headers" to serverHeaders,
            "Device headers" to deviceHeaders,
            "URL" to url,
            "Exception name" to exceptionName,
            "Exception message" to exceptionMessage
        )
    }

    @Suppress("ComplexMethod")
    fun prepareBaseParams(): Map<String, Any?> = with(searchStatsData) {
        // "User Region" comes from the default Locale when this is called, not from stored search
        // data.
        mapOf(
            "Type" to getSearchType(searchParamsData.searchType, searchParamsData.withReturn),
            "Source" to SearchSourceConverter.convert(source),
            "Device ADID" to adid,
            "Adults" to searchParamsData.adults,
            "Children" to searchParamsData.children,
            "Infants" to searchParamsData.infants,
            "Class" to TripClassConverter.convert(searchParamsData.tripClass),
            "Search Depth" to searchParamsData.searchDepth,
            "Referring Screen" to referringScreen,
            "Direction Referrer" to directionReferrer,
            "cancelled" to canceled,
            "Favourited Direction" to favouritedDirection,
            "Duration" to duration,
            "Num Results" to numResults,
            "Lowest Price" to lowestPrice,
            "Highest Price" to highestPrice,
            "Num Airlines" to numAirlines,
            "Num Alliances" to numAlliances,
            "Num Airports" to numAirports,
            "Num Agencies" to numAgencies,
            "Direct flights present" to directFlightsPresent,
            "Search Aircraft Coverage" to aircraftCoveragePercent,
            "Ads" to adsList,
            "JRPromo" to ixdeliaPromo,
            "Network Error" to hasNetworkError,
            "Search ID" to searchId,
            "User Region" to Locale.getDefault().country,
            "Host" to CoreDefined.getHost(deviceDataProvider.app),
            "No airports departure city" to noAirportsDepartureCity,
            "No airports arrival city" to noAirportsArrivalCity,
            "No airports departure city code" to noAirportsDepartureCityCode,
            "No airports arrival city code" to noAirportsArrivalCityCode,
            "Results Baggage Share" to baggageInfoCoverage
        )
    } + prepareNetworkErrorParams()

    // A search type of 1 marks a multicity search
    fun getSearchType(searchType: Int?, withReturn: Boolean?): String = when {
        // The multicity check comes first, so type 1 wins even when withReturn is true: (1, true)
        // gives "multicity", (0, true) gives "return", and (null, null) gives "oneway".
        searchType == 1 -> "multicity"
        withReturn == true -> "return"
        else -> "oneway"
    }
}
