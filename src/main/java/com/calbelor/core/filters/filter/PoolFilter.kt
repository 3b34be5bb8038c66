/*
 * Amenity filter on the pool slug, available if any listed hotel has it.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class PoolFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("pool"), items) {
    override val tag = "POOL_FILTER"
}
