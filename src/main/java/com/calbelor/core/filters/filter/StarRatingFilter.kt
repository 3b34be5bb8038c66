/*
 * Filters hotels by star count and uses that count as the tag, so numStars 4 gives the tag "4". It
 * is AVAILABLE when any given hotel matches. With numStars 4, a 4-star hotel matches but a 5-star
 * one does not.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class StarRatingFilter(
    val numStars: Int,
    items: List<GodHotel>
) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = "$numStars"

    init {
        setState(if (items.any { match(it) }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: GodHotel): Boolean {
        val stars = item.hotel.stars
        // The five-star filter also accepts anything rated higher
        return if (numStars == 5) {
            stars >= numStars
        } else {
            stars == numStars
        }
    }

    companion object
}
