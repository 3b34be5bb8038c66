/*
 * Matches a pair whose proposal lists at least one view; availability follows RoomAmenityFilter's
 * any-match rule.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class ViewFilter(
    items: List<Pair<Proposal, GodHotel>>,
) : RoomAmenityFilter(items) {

    override val tag = "VIEW_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        return item.first.options.view.isNotEmpty()
    }
}
