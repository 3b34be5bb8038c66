/*
 * Immutable snapshot of the hotel amenity toggles and of whether the whole filter accepts input.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

data class HotelAmenitiesFilterViewModel(
    val items: List<Item>,
    val state: State
) {
    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean
    )

    enum class State {
        DISABLED,
        ENABLED
    }
}
