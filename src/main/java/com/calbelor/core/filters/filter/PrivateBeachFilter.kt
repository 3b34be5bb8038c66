package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

/**
 * State is computed once in the initializer, so it reflects only the constructor items.
 */
class PrivateBeachFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("private beach"), items) {

    override val tag = "PRIVATE_BEACH_FILTER"

    // Available only when at least three hotels have a private beach
    init {
        setState(if (items.count(::match) >= 3) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }
}
