/*
 * Turns hotel events into Amplitude calls. Every event gets the hotel ID and city from the shared
 * HotelAnalyticsData, some events add fields read at send time, and the event name comes from the
 * event's class name. Events of any other type return before anything is read.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker

/**
 * Sends the hotel screen's events to Amplitude, each with the hotel it concerns; the data it reads
 * is filled by HotelAnalyticsInteractor and the screens. Other events are dropped.
 */
class HotelAnalytics(
    private val amplitude: AmplitudeTracker,
    private val data: HotelAnalyticsData
) : Analytics {

    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        if (event !is HotelAnalyticsEvent) return
        val params = mutableMapOf<String, Any>(
            "Hotel ID" to data.hotelId.get(),
            "City" to data.cityName.get()
        )
        // OnHotelOpen replaces the stored hotel ID with the event's own ID, while the other cases
        // only add keys.
        when (event) {
            is HotelAnalyticsEvent.OnHotelOpen -> params["Hotel ID"] = event.hotelId
            is HotelAnalyticsEvent.OnHotelBannerClick -> params["Banner URL"] = event.bannerUrl
            is HotelAnalyticsEvent.OnCloseHotelScreen -> {
                // These counts are whatever the data holds at the moment the close event is sent.
                params["Offers Viewed"] = data.offersViewed.get()
                params["Reviews Viewed"] = data.reviewsViewed.get()
                params["Map Viewed"] = data.mapViewed.get()
            }
            is HotelAnalyticsEvent.OnOutOfDateBooking -> {
                params["Room ID"] = data.outdateRoomId.get()
                params["Time From Search"] = data.outdateTimeFromSearch.get()
            }
            is HotelAnalyticsEvent.OnFrameOpened -> {
                params["Gate"] = data.clickGateName.get()
                params["Room ID"] = data.clickRoomId.get()
            }
            else -> Unit
        }
        amplitude.track(eventName(event), params)
    }

    /**
     * "OnHotelBookingPredicted" becomes "Hotel Booking Predicted".
     */
    private fun eventName(event: HotelAnalyticsEvent): String =
        event.javaClass.simpleName.removePrefix("On").replace(Regex("(?<=[a-z])(?=[A-Z])"), " ")
}
