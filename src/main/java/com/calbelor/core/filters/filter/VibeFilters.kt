/*
 * Combines vibe filters over hotels with OR: a hotel passes if any enabled filter matches, and
 * with none enabled none pass.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class VibeFilters : SerializableFilterGroup<GodHotel, VibeFilter>() {
    override val tag: String = "VIBE_FILTERS"

    override fun match(item: GodHotel): Boolean {
        return this.enabledFilters().any { it.match(item) }
    }
}
