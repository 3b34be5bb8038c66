package com.calbelor.api.model

/**
 * id is the server's id of the favourite, hotelId and locationId those of the hotel and its city.
 */
data class FavoriteHotel(
    val id: Int,
    val hotelId: Int,
    val locationId: Int
)
