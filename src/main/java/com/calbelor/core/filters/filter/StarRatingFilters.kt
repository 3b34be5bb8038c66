package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class StarRatingFilters : SerializableFilterGroup<GodHotel, StarRatingFilter>() {

    override val tag = "STAR_RATING_FILTERS"

    /**
     * Any enabled star count suffices; with none enabled, nothing matches.
     */
    override fun match(item: GodHotel): Boolean = enabledFilters().any { it.match(item) }
}
