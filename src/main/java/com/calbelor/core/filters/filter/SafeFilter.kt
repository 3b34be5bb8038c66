/*
 * Matches a pair when the hotel, not the room proposal, lists the exact "safe" amenity slug; the
 * proposal is ignored.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class SafeFilter(
    items: List<Pair<Proposal, GodHotel>>,
) : RoomAmenityFilter(items) {

    override val tag = "SAFE_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val hotel = item.second
        return hotel.hotel.amenitiesShort.hasAmenity("safe")
    }
}
