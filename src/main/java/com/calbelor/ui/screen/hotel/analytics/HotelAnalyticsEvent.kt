/*
 * Closed set of analytics events for the hotel screen. Events without data are singleton objects.
 * Those carrying a hotel id or banner details are data classes, so two events with equal fields
 * compare as equal.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsEvent

/**
 * Because the class is sealed, a when-expression over these events can be exhaustive without an
 * else branch.
 */
sealed class HotelAnalyticsEvent : AnalyticsEvent() {

    object OnOpenHotelScreen : HotelAnalyticsEvent()

    object OnCloseHotelScreen : HotelAnalyticsEvent()

    data class OnHotelOpen(
        val hotelId: Int,
    ) : HotelAnalyticsEvent()

    data class OnHotelBannerClick(
        val hotelId: Int,
        val bannerImage: String,
        val bannerUrl: String,
    ) : HotelAnalyticsEvent()

    object OnRouteOpened : HotelAnalyticsEvent()
    object OnConfirmOpened : HotelAnalyticsEvent()
    object OnFrameOpened : HotelAnalyticsEvent()
    object OnFrameClosed : HotelAnalyticsEvent()
    object OnBrowserHelpRequested : HotelAnalyticsEvent()
    object OnExternalBrowserOpened : HotelAnalyticsEvent()
    object OnOutOfDateBooking : HotelAnalyticsEvent()

    object OnHotelBookingPredicted : HotelAnalyticsEvent()
    object OnAddedToFavorite : HotelAnalyticsEvent()
    object OnRemovedFromFavorite : HotelAnalyticsEvent()
    object OnOffersFiltersClosed : HotelAnalyticsEvent()
    object OnHotelShare : HotelAnalyticsEvent()

}
