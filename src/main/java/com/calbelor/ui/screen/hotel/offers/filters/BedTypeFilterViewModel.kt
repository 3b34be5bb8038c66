/*
 * Immutable bed-type filter state: a list of keyed, titled entries, each with a checked flag.
 */
package com.calbelor.ui.screen.hotel.offers.filters

data class BedTypeFilterViewModel(val items: List<Item>) {
    data class Item(val key: String, val title: String, val checked: Boolean)
}
