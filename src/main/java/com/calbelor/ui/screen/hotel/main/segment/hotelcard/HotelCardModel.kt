/*
 * Holds the state of the hotel card: either loaded Content carrying two badge models, or Empty
 * when building the model failed.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import com.calbelor.api.model.PropertyType
import com.calbelor.ui.view.badge.BadgeLayoutViewModel

sealed class HotelCardModel {

    data class Content(
        val photoIds: List<Long>,
        val initialPhotoIndex: Int,
        val name: String,
        val stars: Int,
        val propertyType: PropertyType.Extended,
        val baseBadgesModel: BadgeLayoutViewModel,
        val fullBadgesModel: BadgeLayoutViewModel
    ) : HotelCardModel()

    object Empty : HotelCardModel() {
        /**
         * toString prints just the simple class name, "Empty".
         */
        override fun toString() = this::class.java.simpleName
    }
}
