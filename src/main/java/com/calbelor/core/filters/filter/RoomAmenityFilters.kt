/*
 * Combines room amenity filters with AND: a pair passes only if every enabled filter matches, and
 * all() over no enabled filters lets every pair through.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class RoomAmenityFilters :
    SerializableFilterGroup<Pair<Proposal, GodHotel>, RoomAmenityFilter>() {
    override val tag: String = "ROOM_AMENITY_FILTERS"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        return this.enabledFilters().all { it.match(item) }
    }
}
