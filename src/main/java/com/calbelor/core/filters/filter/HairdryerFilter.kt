/*
 * Matches a proposal-and-hotel pair when the paired hotel's short amenity list has the hairdryer
 * amenity, ignoring the proposal.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class HairdryerFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {
    override val tag = "HAIRDRYER_FILTER"
    override fun match(item: Pair<Proposal, GodHotel>): Boolean =
        item.second.hotel.amenitiesShort.hasAmenity("hairdryer")
}
