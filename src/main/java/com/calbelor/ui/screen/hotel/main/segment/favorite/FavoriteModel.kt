/*
 * Holds whether adding is allowed and whether the hotel is already a favorite.
 */
package com.calbelor.ui.screen.hotel.main.segment.favorite

import com.calbelor.ui.screen.hotel.Model

data class FavoriteModel(
    val addTofavoriteEnabled: Boolean,
    val isInFavorites: Boolean
) : Model()
