/*
 * Keeps proposals flagged as coming from the hotel's own website, and is available only when at
 * least one given proposal carries that flag.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class OfficialHotelWebsiteAgencyFilter(items: List<Proposal>) : SerializableFilterWithoutParams<Proposal>() {

    override val tag = "OFFICIAL_HOTEL_WEBSITE_AGENCY_FILTER"
    init {
        setState(if (items.any(this::match)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: Proposal): Boolean =
        item.options.hotelWebsite
}
