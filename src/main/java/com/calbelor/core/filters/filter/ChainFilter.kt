/*
 * Accepts hotels whose chain equals the given string and starts in the AVAILABLE state. Its tag is
 * the chain string itself, so filters for different chains get different tags.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class ChainFilter(val chain: String) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = chain

    init {
        setState(Filter.State.AVAILABLE)
    }

    override fun match(item: GodHotel): Boolean {
        // Plain String equality, so the match is case-sensitive and must be exact.
        return item.hotel.chain == chain
    }
}
