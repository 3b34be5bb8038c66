/*
 * Builds a hotel amenity filter over two names, "babysitting" and "children care/activities".
 * HotelAmenityFilter decides how the two names combine.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class ChildrenCareFilter(items: List<GodHotel>) : HotelAmenityFilter(
    listOf(
        "babysitting",
        "children care/activities"
    ),
    items
) {

    override val tag = "CHILDREN_CARE_FILTER"
}
