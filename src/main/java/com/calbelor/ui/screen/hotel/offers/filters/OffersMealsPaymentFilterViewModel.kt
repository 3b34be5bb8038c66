/*
 * Holds the options for OffersFilterData's filtersViewModel section, each keyed, titled and
 * checked.
 */
package com.calbelor.ui.screen.hotel.offers.filters

data class OffersMealsPaymentFilterViewModel(val items: List<Item>) {

    data class Item(val key: String, val title: String, val checked: Boolean)
}
