/*
 * Turns search lifecycle events into calls on the Amplitude, Flurry, Firebase and AppsFlyer
 * trackers. sendEvent routes each event subtype to one send method. Each send method asks a
 * prepare method for its map or Bundle and hands it to the trackers. The prepare methods read
 * SearchAnalyticsData, AppAnalyticsData and SearchAnalyticsPreferences at call time, so the
 * payload reflects whatever those holders contain at that moment. Payloads are composed by merging
 * maps, and durations are whole seconds between stored timestamps.
 */
package com.calbelor.analytics.search

import android.os.Bundle

import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.appsflyer.AppsFlyerEvent
import com.ixdelia.core.appsflyer.AppsFlyerParam

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class SearchAnalytics constructor(
    val amplitudeTracker: AmplitudeTracker,
    val firebase: FirebaseTracker,
    val appsFlyer: AppsflyerTracker,
    val flurry: FlurryTracker,
    val appAnalyticsData: AppAnalyticsData,
    val searchAnalyticsData: SearchAnalyticsData,
    val searchAnalyticsPreferences: SearchAnalyticsPreferences,
    val remoteConfig: HlRemoteConfigRepository
) : Analytics {

    /**
     * Routes on the runtime subtype. The when has no else branch, so any event outside these six
     * SearchAnalyticsEvent cases sends nothing. Impression and interaction events are passed
     * through because their payload is read from the event itself.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is SearchAnalyticsEvent.SearchStarted -> sendSearchStartedEvent()

            is SearchAnalyticsEvent.LiveResultsReceived -> sendSearchPreloadEvent()

            is SearchAnalyticsEvent.ResultsReceived -> sendSearchResultsReceivedEvent()

            is SearchAnalyticsEvent.NotificationSend -> sendNotificationSendEvent()

            is SearchAnalyticsEvent.HotelImpression -> sendHotelImpressionEvent(event)

            is SearchAnalyticsEvent.HotelInteraction -> sendHotelInteractionEvent(event)
        }
    }

    /**
     * For finished results, Amplitude gets a counter bump and the full results map, and Flurry
     * gets only the event name. Firebase gets a view_search_result Bundle, and AppsFlyer gets a
     * Search event with trip details.
     */
    fun sendSearchResultsReceivedEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Results")
        amplitudeTracker.track("Hotels Results", prepareAmplitudeResultsReceivedParams())
        flurry.track("Hotels Results")
        firebase.track(
            event = "view_search_result",
            bundle = prepareFirebaseSearchParams()
        )
        appsFlyer.track(
            event = AppsFlyerEvent.Search,
            params = prepareAppsFlyerSearchParams()
        )
    }

    fun sendSearchStartedEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Requests")
        amplitudeTracker.trackABExperiments(prepareAmplitudeSearchStartedExperimentParams())
        amplitudeTracker.track("Hotels Request", prepareAmplitudeSearchStartedParams())
        flurry.track(
            event = "Hotels Request"
        )
    }

    fun sendSearchPreloadEvent() {
        // Sent for LiveResultsReceived with the search ID, the start-to-preload seconds and the
        // common search params.
        amplitudeTracker.track("Hotels Preload", prepareAmplitudeSearchPreloadParams())
    }

    fun sendNotificationSendEvent() {
        // Unlike the other Amplitude payloads, this map is not filtered, so empty referrer or type
        // values are sent as they are.
        amplitudeTracker.track("Notification Send", mapOf(
            "Search ID" to searchAnalyticsData.searchId.get(),
            "Notification Referrer" to searchAnalyticsData.notificationReferrerValue.get(),
            "Notification Type" to searchAnalyticsData.notificationTypeValue.get())
        )
    }

    fun sendHotelImpressionEvent(impression: SearchAnalyticsEvent.HotelImpression) {
        // The Flurry payload is a single pipe-joined TokenHotel string built from the event and
        // the mobile token.
        flurry.track("Hotel Impression", prepareFlurryHotelImpressionParams(impression))
    }

    fun sendHotelInteractionEvent(interaction: SearchAnalyticsEvent.HotelInteraction) {
        flurry.track("Hotel Interaction", prepareFlurryHotelInteractionParams(interaction))
    }

    /**
     * Shared block merged into the started, preload and results payloads. The filter drops only
     * empty String values, so zero counts and false flags stay.
     */
    fun prepareAmplitudeSearchCommonParams(): Map<String, Any> {
        return mapOf(
            "Search Date" to searchAnalyticsData.searchStartDateTime.get()
                .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
            "Search Type" to searchAnalyticsData.searchType.get(),
            "Search Name" to searchAnalyticsData.searchName.get(),
            "Search Depth" to searchAnalyticsData.searchDepth.get(),
            "Search Length" to searchAnalyticsData.searchLength.get(),
            "Search Adults" to searchAnalyticsData.searchAdultsCount.get(),
            "Search Kids" to searchAnalyticsData.searchKidsCount.get(),
            "Search Default" to searchAnalyticsData.searchDefault.get(),
            "Search Location ID" to searchAnalyticsData.searchLocationId.get(),
            "Search Hotel ID" to searchAnalyticsData.hotelId.get(),
            "Orientation" to appAnalyticsData.screenOrientation.get(),
            "SplitView" to appAnalyticsData.splitView.get()
        ).filterValues { !(it is String && it.isEmpty()) }
    }

    /**
     * Map.plus keeps the right-hand value on duplicate keys, so gate durations and then the common
     * params win over equal keys from this map. The final filters drop empty strings and Int
     * values below zero; the durations are Long, so they are kept whatever their sign. Example:
     * start 10:00:00, preload 10:00:04 and finish 10:00:15 give Results Duration 15, Preload
     * Duration 4 and Results Loading Duration 11. Preload Hotel Open is true once the unique hotel
     * opens count exceeds zero.
     */
    fun prepareAmplitudeResultsReceivedParams(): Map<String, Any> {
        return mapOf(
            "Search ID" to searchAnalyticsData.searchId.get(),
            "Results Items" to searchAnalyticsData.resultsHotels.get(),
            "Results Available" to searchAnalyticsData.resultsAvailable.get(),
            "Results Soldout" to searchAnalyticsData.resultsSoldOut.get(),
            "Results Norooms" to searchAnalyticsData.resultsNoRooms.get(),
            "Results Highlighted" to searchAnalyticsData.resultsHighlighted.get(),
            "Results Gates" to searchAnalyticsData.resultsGates.get(),
            "Results Badges" to searchAnalyticsData.resultsBadges.get(),
            "Results Lowest Price" to searchAnalyticsData.resultsLowestPrice.get(),
            "Results Duration" to ChronoUnit.SECONDS.between(
                searchAnalyticsData.searchStartDateTime.get(),
                searchAnalyticsData.searchFinishDateTime.get()
            ),
            "Results Loading Duration" to ChronoUnit.SECONDS.between(
                searchAnalyticsData.searchPreloadDateTime.get(),
                searchAnalyticsData.searchFinishDateTime.get()
            ),
            "Preload Duration" to ChronoUnit.SECONDS.between(
                searchAnalyticsData.searchStartDateTime.get(),
                searchAnalyticsData.searchPreloadDateTime.get()
            ),
            "Preload Filters Open" to searchAnalyticsData.filtersOpened.get(),
            "Preload Filters Interaction" to searchAnalyticsData.filtersInteracted.get(),
            "Preload Map Open" to searchAnalyticsData.mapOpened.get(),
            "Preload Hotel Open" to (searchAnalyticsData.uniqueHotelsOpens.get() > 0),
            "Preload Hotels Impressions" to searchAnalyticsData.uniqueHotelsImpressions.get(),
            "Preload Finish State" to appAnalyticsData.currentSearchStateScreen.get()
        ).plus(preparePreloadGatesDuration(searchAnalyticsData.resultsGatesDurationMap))
            .plus(prepareAmplitudeSearchCommonParams())
            .filterValues { !(it is String && it.isEmpty()) }
            .filterValues { !(it is Int && it < 0) }
    }

    /**
     * Each gate key is lowercased, then capitalised, and wrapped, so "FAST_GATE" becomes "Results
     * Fast_gate Duration". Its timestamp becomes whole seconds since search start: start 12:00:00
     * and gate 12:00:09 give 9. Keys differing only in case map to the same name, and the later
     * entry wins.
     */
    fun preparePreloadGatesDuration(gatesDurationsMap: Map<String, LocalDateTime>): Map<String, Long> {
        val searchStartDateTime = searchAnalyticsData.searchStartDateTime.get()

        return gatesDurationsMap.mapKeys { String.format("Results %s Duration", it.key.toLowerCase()
            .capitalize()) }
            .mapValues { ChronoUnit.SECONDS.between(searchStartDateTime, it.value) }
    }

    /**
     * Currency and repeat flag come first, then the common and referrer params are merged on top.
     */
    fun prepareAmplitudeSearchStartedParams(): Map<String, Any> {
        val result = mapOf(
            "Search Currency" to searchAnalyticsData.searchCurrency.get(),
            "Search Repeat" to searchAnalyticsData.searchRepeat.get()
        ).plus(prepareAmplitudeSearchCommonParams())
            .plus(prepareAmplitudeSearchReferrerParams())
        // The previous-search values are computed here but merged in only when previousSearchDate
        // is set; otherwise the payload has none of the four Previous keys.
        val previousSearchDate = prepareAmplitudePreviousSearchParams()
        return if (searchAnalyticsPreferences.previousSearchDate.isSet()) {
            result.plus(previousSearchDate)
        } else {
            result
        }
    }

    fun prepareAmplitudeSearchPreloadParams(): Map<String, Any> {
        return mapOf(
            "Search ID" to searchAnalyticsData.searchId.get(),
            "Preload Duration" to ChronoUnit.SECONDS.between(
                searchAnalyticsData.searchStartDateTime.get(),
                searchAnalyticsData.searchPreloadDateTime.get()
            )
        ).plus(prepareAmplitudeSearchCommonParams())
    }

    /**
     * Single A/B flag read from remote config when the search starts.
     */
    fun prepareAmplitudeSearchStartedExperimentParams(): Map<String, Boolean> {
        return mapOf(
            "Live Results" to remoteConfig.abLiveSearchEnabled()
        )
    }

    /**
     * Check-in and check-out are formatted once and reused, so TravelStart equals CheckIn and
     * TravelEnd equals CheckOut. ContentType is always the literal "hotel", and no values are
     * filtered out.
     */
    fun prepareAppsFlyerSearchParams(): Map<AppsFlyerParam, Any> {
        val dateIn = searchAnalyticsData.searchCheckIn.get()
            .format(AppsflyerTracker.APPSFLYER_DATE_FORMAT)
        val dateOut = searchAnalyticsData.searchCheckOut.get()
            .format(AppsflyerTracker.APPSFLYER_DATE_FORMAT)
        return mapOf(
            AppsFlyerParam.CheckIn to dateIn,
            AppsFlyerParam.CheckOut to dateOut,

            AppsFlyerParam.TravelStart to dateIn,
            AppsFlyerParam.TravelEnd to dateOut,

            AppsFlyerParam.City to searchAnalyticsData.searchLatinCityName.get(),
            AppsFlyerParam.Region to searchAnalyticsData.searchLatinFullName.get(),
            AppsFlyerParam.Country to searchAnalyticsData.searchLatinCountry.get(),

            AppsFlyerParam.NumAdults to searchAnalyticsData.searchAdultsCount.get(),
            AppsFlyerParam.NumChildren to searchAnalyticsData.searchChildrenCount.get(),
            AppsFlyerParam.NumInfants to searchAnalyticsData.searchInfantCount.get(),

            AppsFlyerParam.ContentType to "hotel",
            AppsFlyerParam.ContentId to searchAnalyticsData.contentId.get()
        )
    }

    /**
     * Starts from the Bundle built by SearchAnalyticsUtils and sets item_id to the content ID;
     * putString replaces any item_id already in that Bundle.
     */
    fun prepareFirebaseSearchParams(): Bundle {
        return SearchAnalyticsUtils.mapSearchDataToFirebaseParams(searchAnalyticsData).apply {
            putString("item_id", searchAnalyticsData.contentId.get())
        }
    }

    /**
     * Start and finish ages are whole seconds from the stored previous dates to now: a previous
     * search at 09:00:00 read at 09:05:30 yields 330. Only an empty-string stage is filtered out.
     */
    fun prepareAmplitudePreviousSearchParams(): Map<String, Any> {
        return mapOf(
            "Previous Search Date" to searchAnalyticsPreferences.previousSearchDate.get()
                .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
            "Previous Search Start" to ChronoUnit.SECONDS.between(
                searchAnalyticsPreferences.previousSearchDate.get(),
                LocalDateTime.now()
            ),
            "Previous Search Finish" to ChronoUnit.SECONDS.between(
                searchAnalyticsPreferences.previousSearchFinishDate.get(),
                LocalDateTime.now()
            ),
            "Previous Search Stage" to searchAnalyticsPreferences.previousSearchStage.get()
        ).filterValues { !(it is String && it.isEmpty()) }
    }

    /**
     * These values are not filtered, and in the started payload they are merged after the common
     * params.
     */
    fun prepareAmplitudeSearchReferrerParams(): Map<String, String> {
        return mapOf(
            "Search Referrer" to appAnalyticsData.searchReferrer.get(),
            "Search Referrer Button" to appAnalyticsData.searchReferrerButton.get()
        )
    }

    /**
     * Joins the mobile token, hotel ID, search ID, minimum-offer USD price and source name with
     * "|". When there is no minimum offer, the price slot becomes the text "null", because
     * joinToString renders null elements that way.
     */
    fun prepareFlurryHotelImpressionParams(impression: SearchAnalyticsEvent.HotelImpression): Map<String, String> {
        val minPriceOffer = impression.hotel.minPriceOffer
        return mapOf(
            "TokenHotel" to listOf(
                appAnalyticsData.mobileToken.get(),
                impression.hotel.hotel.id,
                impression.searchId,
                minPriceOffer?.priceInUsd,
                impression.source.name
            ).joinToString(separator = "|")
        )
    }

    /**
     * Same five-part TokenHotel layout as the impression params, read from the interaction event,
     * so Flurry receives the same shape for both event types.
     */
    fun prepareFlurryHotelInteractionParams(interaction: SearchAnalyticsEvent.HotelInteraction): Map<String, String> {
        val minPriceOffer = interaction.hotel.minPriceOffer
        return mapOf(
            "TokenHotel" to listOf(
                appAnalyticsData.mobileToken.get(),
                interaction.hotel.hotel.id,
                interaction.searchId,
                minPriceOffer?.priceInUsd,
                interaction.source.name
            ).joinToString(separator = "|")
        )
    }

}
