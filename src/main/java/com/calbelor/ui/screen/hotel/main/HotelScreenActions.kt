/*
 * The closed set of user actions the hotel screen emits. Each is a data-free singleton, so a when
 * over them needs no else branch.
 */
package com.calbelor.ui.screen.hotel.main

sealed class HotelScreenActions {
    object OnRetryAfterError : HotelScreenActions()
    object OnFavoriteClick : HotelScreenActions()
    object OnRemoveFromFavoritesConfirm : HotelScreenActions()
    object OnShareClick : HotelScreenActions()
    object OnCloseClick : HotelScreenActions()
    object OnCloseWithBackPressed : HotelScreenActions()
}
