/*
 * A list of FavoriteHotel entries returned when favourites are fetched.
 */
package com.calbelor.api.model

data class FavoritesGetResponse(
    val favoriteHotels: List<FavoriteHotel>
)
