/*
 * Sealed hierarchy of search analytics events: two data classes carry a hotel, search id, source
 * and list position, and four singleton objects carry no data.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.sdk.model.GodHotel

sealed class SearchAnalyticsEvent : AnalyticsEvent() {
    /**
     * Data-class equality means two impressions with equal fields are equal.
     */
    data class HotelImpression(val hotel: GodHotel, val searchId: String, val source: Constants.HotelImpressionSource, val positionInList: Int): SearchAnalyticsEvent()
    data class HotelInteraction(val hotel: GodHotel, val searchId: String, val source: Constants.HotelImpressionSource, val positionInList: Int): SearchAnalyticsEvent()
    object SearchStarted : SearchAnalyticsEvent()
    object LiveResultsReceived : SearchAnalyticsEvent()
    object ResultsReceived: SearchAnalyticsEvent()
    object NotificationSend: SearchAnalyticsEvent()
}
