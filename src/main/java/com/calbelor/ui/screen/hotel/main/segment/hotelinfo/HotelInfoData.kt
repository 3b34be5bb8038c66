/*
 * Lists the kinds of hotel information rows, each paired with the drawable icon shown beside it.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import androidx.annotation.DrawableRes
import com.calbelor.core.R

/**
 * iconRes must be a drawable resource ID, as the annotation enforces for lint checks.
 */
enum class HotelInfoData(
    @DrawableRes val iconRes: Int
) {
    NAME(R.drawable.hl_ic_hotel_info_name),
    ROOMS_COUNT(R.drawable.hl_ic_hotel_about_rooms_count),
    OPENING_YEAR(R.drawable.hl_ic_hotel_about_opening),
    RENOVATION_YEAR(R.drawable.hl_ic_hotel_about_renovation),
    PRICE_GROUP(R.drawable.hl_ic_hotel_price_group),
    STAFF_LANGUAGE(R.drawable.hl_ic_hotel_about_staff_languages),
    ACCESS_TIME(R.drawable.hl_ic_hotel_about_check_access_time),
    AMENITY_24_DESK(R.drawable.hl_ic_amenity_24hours)
}
