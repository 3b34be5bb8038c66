/*
 * Holds the toggle items and the single load state that together decide how the filter view
 * renders.
 */
package com.calbelor.ui.screen.filters.amenities.room

data class RoomAmenitiesFilterViewModel(
    val items: List<Item>,
    val state: State
) {

    enum class State {
        DISABLED, LOADING, ENABLED
    }

    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
