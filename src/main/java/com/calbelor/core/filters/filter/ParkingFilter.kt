/*
 * Amenity filter on the parking slug, available if any listed hotel has it.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class ParkingFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("parking"), items) {
    override val tag = "PARKING_FILTER"
}
