/*
 * Matches a pair when the hotel lists the exact "tv" amenity slug; the proposal is not consulted,
 * even though this is a room filter.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class TvFilter(
    items: List<Pair<Proposal, GodHotel>>,
) : RoomAmenityFilter(items) {

    override val tag = "TV_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val hotel = item.second
        return hotel.hotel.amenitiesShort.hasAmenity("tv")
    }
}
