/*
 * Base for hotel filters keyed by amenity slugs: a hotel matches when any short amenity's slug is
 * in the given list.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

abstract class HotelAmenityFilter(
    private val amenities: List<String>,
    items: List<GodHotel>
) : SerializableFilterWithoutParams<GodHotel>() {

    init {
        // The filter is available only when at least one of the given hotels already matches, so
        // an empty list leaves it not available.
        setState(if (items.any(this::match)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: GodHotel): Boolean =
        item.hotel.amenitiesShort.any { amenities.contains(it.slug) }
}
