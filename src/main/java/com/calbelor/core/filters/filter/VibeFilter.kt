/*
 * One filter per badge, matched against each hotel's own badges.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Badge
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * Keeps hotels that carry the badge.
 */
class VibeFilter(val badge: Badge) : SerializableFilterWithoutParams<GodHotel>() {

    /**
     * The badge's code serves as both the tag and the match key.
     */
    override val tag = badge.code

    init {
        // Starts available whatever the hotels hold.
        setState(Filter.State.AVAILABLE)
    }

    override fun match(item: GodHotel): Boolean = item.badges.any { it.code == badge.code }
}
