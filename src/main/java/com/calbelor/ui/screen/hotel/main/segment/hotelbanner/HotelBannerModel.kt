/*
 * The two banner states: Empty for a hotel without a promo, or Content with what the view needs to
 * render and open the banner.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

sealed class HotelBannerModel {
    object Empty : HotelBannerModel()
    data class Content(
        val hotelId: Int,
        val bannerImage: String,
        val bannerUrl: String,
        val bannerAspectRatio: Float
    ) : HotelBannerModel()
}
