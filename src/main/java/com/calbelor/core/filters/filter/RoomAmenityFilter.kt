/*
 * Base for filters over proposal-hotel pairs; being sealed, its subclasses must sit in the same
 * package and module. It marks itself AVAILABLE when at least one pair matches, so an empty list
 * gives NOT_AVAILABLE.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

sealed class RoomAmenityFilter(list: List<Pair<Proposal, GodHotel>>) :
    SerializableFilterWithoutParams<Pair<Proposal, GodHotel>>() {

    init {
        setState(if (list.any(::match)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }
}

/**
 * True when one of the hotel's amenities has this slug.
 */
fun List<AmenityShort>.hasAmenity(slug: String): Boolean = any { it.slug == slug }
