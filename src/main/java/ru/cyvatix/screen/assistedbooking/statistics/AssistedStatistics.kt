/*
 * Sends assisted-booking analytics events to trackers. sendEvent matches each
 * AssistedStatisticsEvent subtype: a booking start goes to Firebase and the marketing tracker, and
 * every other handled event goes to Amplitude. The shared statisticsData is mutable and is read at
 * send time, so proceed and leave events report whatever was recorded up to that moment. Search
 * parameters and per-document lists are flattened into indexed keys before they are tracked.
 */
package ru.cyvatix.screen.assistedbooking.statistics

import android.app.Application

import java.util.concurrent.TimeUnit

import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.FirebaseTrackerUtils
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.StatsConverters.AssistedStatusConverter
import ru.cyvatix.statistics.StatsConverters.BaggageTypeConverter
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.TripClassConverter
import ru.cyvatix.statistics.event.AssistedStatisticsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.MarketingTracker

class AssistedStatistics(
    private val application: Application,
    private val amplitudeTracker: AmplitudeTracker,
    private val firebaseTracker: FirebaseTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface
) : Statistics {

    /**
     * Public so callers can fill it in before sending events; this class only reads it.
     */
    val statisticsData = AssistedStatisticsData()

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        // ProceedToPayment and Left send the same payload, and only Left adds a reason and a
        // referring screen. Event types not matched here are silently ignored.
        when (event) {
            is AssistedStatisticsEvent.AssistedInitiated -> {
                sendAssistedInitiatedEvent()
            }
            is AssistedStatisticsEvent.Payment -> {
                sendPaymentStatusEvent(
                    event.eventId,
                    event.success,
                    event.errorCodes,
                    event.errorNames
                )
            }
            is AssistedStatisticsEvent.ProceedToPayment -> {
                sendPaymentEvent(event.eventId)
            }
            is AssistedStatisticsEvent.Left -> {
                sendPaymentEvent(event.eventId, event.reason, event.refScreen)
            }
            is AssistedStatisticsEvent.EmailSuggestion -> {
                sendEmailSuggestionEvent(event.eventId, event.applied)
            }
        }
    }

    private fun sendAssistedInitiatedEvent() {
        val buyStatisticData = statisticsData.buyStatisticsBaseData
        val searchParams = buyStatisticData?.searchParamsStatisticsData?.searchParams
        // Without search parameters, both begin_checkout and the marketing call are skipped, so
        // buyStatisticsBaseData must be set before AssistedInitiated is sent.
        if (searchParams != null) {
            firebaseTracker.postEvent("begin_checkout", FirebaseTrackerUtils.mapSearchParamsToFirebaseParams(searchParams))
            MarketingTracker.onBookingStart(application, searchParams)
        }
    }

    private fun sendEmailSuggestionEvent(eventId: String, applied: Boolean) {
        amplitudeTracker.track(
            eventId,
            mapOf("Suggestion applied" to applied)
        )
    }

    private fun sendPaymentStatusEvent(eventId: String, successful: Boolean, errorCodes: List<String>?, errorNames: List<String>?) {
        // The error lists are joined with a comma and a space, e.g. codes [E1, E2] become "E1,
        // E2"; a null list stays null.
        amplitudeTracker.track(
            eventId,
            mapOf(
                "Result" to AssistedStatusConverter.convert(successful),
                "Error code" to errorCodes?.joinToString(),
                "Error name" to errorNames?.joinToString()
            )
        )
    }

    private fun sendPaymentEvent(eventId: String, reason: String? = null, refScreen: String? = null) {
        // Onscreen duration is measured from screenOpenedTimestamp and truncated to whole seconds,
        // e.g. 12,500 ms gives 12. A referring screen carried by the event takes priority over the
        // repository's current one.
        amplitudeTracker.track(
            eventId,
            mapOf(
                "Airlines" to statisticsData.buyStatisticsBaseData?.airlines,
                "Fare rules checked" to statisticsData.fareRulesChecked,
                "EULA checked" to statisticsData.EULAChecked,
                "Fare change" to statisticsData.fareChanged,
                "Fare" to statisticsData.fare,
                "Onscreen duration" to TimeUnit.MILLISECONDS.toSeconds(
                    System.currentTimeMillis() - (statisticsData.screenOpenedTimestamp ?: 0L)
                ),
                "Ticket Expanded" to statisticsData.ticketExpanded,
                "Baggage" to BaggageTypeConverter.convert(statisticsData.baggage),
                "Baggage type" to statisticsData.baggageType,
                "Autofill" to statisticsData.autofillSelected,
                "Data saved" to statisticsData.dataSaved,
                "Price" to statisticsData.price,
                "Reason" to reason
            ) + createIndexedList(statisticsData.documentsNationalities, "Nationality")
                    + createIndexedList(statisticsData.documentExpirationDatesSelected, "Document expiration date")
                    + prepareSearchParams()
                    + ("Referring Screen" to (refScreen ?: referringScreenRepository.getCurrentReferringScreen()))
        )
    }

    private fun prepareSearchParams(): Map<String, Any?> {
        // Adds no search keys when the base data or its search part is missing.
        val searchParams = statisticsData.buyStatisticsBaseData?.searchParamsStatisticsData ?: return emptyMap()

        val searchParamsMap = mapOf(
            "Type" to getSearchType(searchParams.searchType, searchParams.withReturn),
            "Adults" to searchParams.adults,
            "Children" to searchParams.children,
            "Infants" to searchParams.infants,
            "Class" to TripClassConverter.convert(searchParams.tripClass),
            "Search Depth" to searchParams.searchDepth
        )
        // search type 1 is a multi-city search
        return if (searchParams.searchType == 1) {
            // Multi-city searches report every leg under numbered keys built by createIndexedList.
            searchParamsMap +
                    createIndexedList(searchParams.dates, "Departure Date") +
                    createIndexedList(searchParams.departures, "Departure City") +
                    createIndexedList(searchParams.arrivals, "Arrival City")
        } else {
            // One-way and return searches report only the first departure city, arrival city and
            // date.
            val oneWayRoundTripSearchParamsMap = searchParamsMap +
                    ("Departure Date" to searchParams.dates?.first()) +
                    ("Departure City" to searchParams.departures?.firstOrNull()) +
                    ("Arrival City" to searchParams.arrivals?.firstOrNull())
            // A return search takes its return date from the last entry, e.g. dates [outbound,
            // back] report back as the Return Date.
            if (searchParams.withReturn == true) {
                oneWayRoundTripSearchParamsMap + ("Return Date" to searchParams.dates?.last())
            } else {
                oneWayRoundTripSearchParamsMap
            }
        }
    }

    /**
     * A searchType of 1 means multicity whatever withReturn is; a null withReturn is reported as
     * oneway.
     */
    private fun getSearchType(searchType: Int?, withReturn: Boolean?): String {
        return if (searchType == 1) "multicity" else if (withReturn == true) "return" else "oneway"
    }

    /**
     * Numbering starts at 2, and the first element's key is the prefix followed by a single space,
     * e.g. [RU, KZ] with Nationality gives "Nationality " and "Nationality 2". A null list adds no
     * keys.
     */
    private fun createIndexedList(list: List<Any>?, preffix: String) : Map<String, Any?> {
        return list?.mapIndexed { index, s -> "$preffix ${if (index == 0) "" else (index + 1).toString()}" to s }?.toMap() ?: emptyMap()
    }
}
