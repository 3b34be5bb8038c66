/*
 * Builds a hotel amenity filter for the single amenity name "fitness".
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class FitnessFilter(items: List<GodHotel>) : HotelAmenityFilter(
    listOf(
        "fitness"
    ),
    items
) {

    override val tag = "FITNESS_FILTER"
}
