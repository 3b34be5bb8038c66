/*
 * Matches a proposal whose options flag a private pool; the hotel half of the pair is ignored.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class PrivatePoolFilter(
    items: List<Pair<Proposal, GodHotel>>,
) : RoomAmenityFilter(items) {

    override val tag = "PRIVATE_POOL_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        return item.first.options.privatePool
    }
}
