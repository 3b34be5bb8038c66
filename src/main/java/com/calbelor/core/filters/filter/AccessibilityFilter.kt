/*
 * Builds a hotel amenity filter for the single amenity name "disabled facilities", which
 * HotelAmenityFilter checks against the given hotels.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class AccessibilityFilter(items: List<GodHotel>) : HotelAmenityFilter(
    listOf(
        "disabled facilities"
    ),
    items
) {

    override val tag = "ACCESSIBILITY_FILTER"
}
