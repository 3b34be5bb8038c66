/*
 * Matches hotels that list the "restaurant" amenity slug, through HotelAmenityFilter.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class RestaurantFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("restaurant"), items) {
    override val tag: String = "RESTAURANT_FILTER"
}
