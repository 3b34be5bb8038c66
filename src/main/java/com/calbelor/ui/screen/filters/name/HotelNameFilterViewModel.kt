/*
 * The two states of the name filter row: not yet ready, or holding a hotel name that may be empty.
 */
package com.calbelor.ui.screen.filters.name

sealed class HotelNameFilterViewModel {
    object NotInitialized : HotelNameFilterViewModel()
    data class Initialized(val hotelName: String) : HotelNameFilterViewModel()
}
