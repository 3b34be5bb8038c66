/*
 * Amenity filter on the laundry slug, available if any listed hotel has it.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class LaundryFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("laundry"), items) {
    override val tag = "LAUNDRY_FILTER"
}
