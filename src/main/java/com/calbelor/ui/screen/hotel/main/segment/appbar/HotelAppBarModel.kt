/*
 * App bar state: Empty, or Content with name, stars, property type and favorite flag.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import com.calbelor.api.model.PropertyType.Extended

sealed class HotelAppBarModel {

    object Empty : HotelAppBarModel() {

        /**
         * Gives a plain "Empty" in logs instead of the default name-and-hash string.
         */
        override fun toString(): String = Empty::class.java.simpleName
    }

    data class Content(
        val hotelName: String,
        val hotelStars: Int,
        val propertyType: Extended,
        val isFavorite: Boolean
    ) : HotelAppBarModel()
}
