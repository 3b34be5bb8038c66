/*
 * Amenity filter on the pets slug, available if any listed hotel has it.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class PetsAllowedFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("pets"), items) {
    override val tag = "PETS_ALLOWED_FILTER"
}
