/*
 * Routes purchase-browser analytics events to Amplitude, Firebase, Snowplow and the marketing
 * tracker. sendEvent picks a handler by event type. The buy-click and prediction handlers build
 * their payloads from the shared browserStatisticsData, so callers must fill it before sending.
 * Web view events go only to Snowplow, and browser-closed events go only to Amplitude.
 */
package ru.cyvatix.screen.purchase_browser.statistics

import android.app.Application
import com.ixdelia.core.snowplow.Snowplow
import com.ixdelia.core.snowplow.SnowplowEvent
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.FirebaseTrackerUtils
import ru.cyvatix.statistics.StatsConverters.BaggageTypeConverter
import ru.cyvatix.statistics.StatsConverters.ProposalTypesListConverter
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.MarketingTracker

class BrowserStatistics(
    val app: Application,
    val amplitudeTracker: AmplitudeTracker,
    val firebaseTracker: FirebaseTracker,
    val snowplow: Snowplow
) : Statistics {

    /**
     * Mutable state shared with PurchaseBrowserStatisticsInteractor, which writes into it before
     * each buy-click send; fields keep their values across sends unless overwritten.
     */
    val browserStatisticsData = BrowserStatisticsData()

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        // Event types not matched below fall through and nothing is sent.
        when (event) {
            is AsStatisticsEvent.BuyTicketClicked -> {
                sendOnBuyTicketClicked(event.eventId)
            }
            is AsStatisticsEvent.BrowserClosed -> {
                sendOnBrowserClosed(event.eventId, event.count, event.duration)
            }
            is AsStatisticsEvent.TicketPredicted -> {
                sendTicketPredicted(event.eventId, event.count)
            }
            is AsStatisticsEvent.BrowserWebViewEvent -> {
                sendBrowserWebViewEvent(event.name, event.params)
            }
        }
    }

    /**
     * Price comes from the shared data and is null until a successful open has set it; ticket
     * count and referring screen are null while no base data is attached. Firebase receives the
     * prediction with no parameters.
     */
    private fun sendTicketPredicted(eventId: String, count: Any) {
        amplitudeTracker.track(eventId,
            mapOf(
                "Predicted Price" to browserStatisticsData.price,
                "Predicted Count" to count,
                "Predicted Tickets" to browserStatisticsData.browserBaseData?.passengersCount,
                "Referring Screen" to browserStatisticsData.browserBaseData?.referringScreen
            ))
        firebaseTracker.postEvent("booking_prediction", emptyMap())
    }

    private fun sendBrowserWebViewEvent(name: String, params: Map<String, Any>) {
        snowplow.trackEvent(SnowplowEvent.WebViewEvent(name, params))
    }

    private fun sendOnBrowserClosed(eventId: String, count: Int, duration: Long) {
        amplitudeTracker.track(eventId, mapOf(
            "Count" to count,
            "Web session duration" to duration
        ))
    }

    private fun sendOnBuyTicketClicked(eventId: String) {
        // run makes the base data's properties readable unqualified, so the shared-data fields
        // must be named through browserStatisticsData; if base data is null, Amplitude still
        // receives the event with an empty map.
        val map = browserStatisticsData.browserBaseData?.run {
            mapOf(
                "Success" to browserStatisticsData.success,
                "Fail type" to browserStatisticsData.failType,
                "Price" to browserStatisticsData.price,
                "FlightStats applied" to browserStatisticsData.flightStatsApplied,
                "Filters applied" to browserStatisticsData.filtersApplied,
                "Airlines" to airlines,
                "Airlines Num" to airlinesNum,
                "Type" to convertToTypes(type, isFromFavourites),
                "Codeshare" to codeshare,
                "Agency" to agency,
                "Agency index number" to agencyIndex,
                "Offer index number" to offerIndex,
                "Baggage" to BaggageTypeConverter.convert(baggage),
                "Baggage type" to baggageType,
                "Referring Screen" to this.referringScreen,
                "Direct" to direct,
                "Upsell" to browserStatisticsData.upsell,
                "Search ID" to searchId
            ) + createIndexedList(flights, "Flight Number") +
                createIndexedList(departureAirports, "Departure Airport") +
                createIndexedList(arrivalAirports, "Arrival Airport") +
                createIndexedList(departureDates, "Departure Date") +
                createIndexedList(arrivalDates, "Arrival Date")
        } ?: mapOf()
        amplitudeTracker.track(eventId, map)

        // begin_checkout and the marketing booking start fire only when base data, its search
        // statistics and their search params are all non-null.
        browserStatisticsData.browserBaseData?.searchParamsStatisticsData?.searchParams?.let {
            FirebaseTrackerUtils.mapSearchParamsToFirebaseParams(it).let {
                firebaseTracker.postEvent("begin_checkout", it)
            }
            MarketingTracker.onBookingStart(app, it)
        }
    }

    /**
     * Favourites override the proposal types entirely: with isFromFavourites true the result is
     * ["favourite"] whatever type holds; otherwise nulls are dropped before conversion.
     */
    private fun convertToTypes(type: List<Int?>?, isFromFavourites: Boolean): List<String>? {
        return if (isFromFavourites) {
            listOf("favourite")
        } else {
            ProposalTypesListConverter.convert(type?.filterNotNull())?.toMutableList()
        }
    }

    /**
     * Numbering starts at 1, so ["A","B"] with "Flight Number" gives {"Flight Number 1": "A",
     * "Flight Number 2": "B"}; a null list adds nothing.
     */
    private fun createIndexedList(list: List<String>?, indexTitleString: String): Map<String, String> =
        list?.mapIndexed { index, string -> (indexTitleString + " ${index + 1}") to string }?.toMap() ?: mapOf()
}
