/*
 * Combines property-type filters over hotels with OR: a hotel passes if any enabled filter
 * matches, and fails when none are enabled.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class PropertyTypeLiveFilters : SerializableFilterGroup<GodHotel, PropertyTypeLiveFilter>() {
    override val tag: String = "PROPERTY_TYPE_LIVE_FILTERS"

    override fun match(item: GodHotel): Boolean {
        return this.enabledFilters().any { it.match(item) }
    }
}
