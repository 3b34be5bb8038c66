/*
 * Groups hotel amenity filters so a hotel passes only if it matches every enabled one; with none
 * enabled, all hotels pass.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class HotelAmenityFilters : SerializableFilterGroup<GodHotel, HotelAmenityFilter>() {

    override val tag = "HOTEL_AMENITY_FILTERS"

    override fun match(item: GodHotel): Boolean =
        enabledFilters().all { it.match(item) }
}
