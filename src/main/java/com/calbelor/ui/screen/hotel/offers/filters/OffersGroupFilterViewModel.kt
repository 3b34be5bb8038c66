/*
 * Holds the group filter's options, each with a key, title and checked state.
 */
package com.calbelor.ui.screen.hotel.offers.filters

data class OffersGroupFilterViewModel(val items: List<Item>) {

    data class Item(val key: String, val title: String, val checked: Boolean)
}
