/*
 * Keeps proposals whose price lies in the params' range, and checks saved ranges against the price
 * bounds that are currently known.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import com.ixdelia.utils.kotlin.SerializableRange
import java.io.Serializable
import kotlin.ranges.ClosedFloatingPointRange

class PriceFilter : SerializableFilterWithParams<Proposal, PriceFilter.Params>() {

    /**
     * Stays null until code outside this class sets it; while it is null, no snapshot can be
     * restored.
     */
    var availablePriceRange: ClosedFloatingPointRange<Double>? = null
    override val tag = "PRICE_FILTER"
    val snapshotType = Params::class.java

    /**
     * Throws IllegalStateException if params is unset.
     */
    override fun match(item: Proposal): Boolean =
        checkNotNull(params).priceRange.contains(item.price)

    /**
     * Accepts only a changed range whose two ends both lie inside the available range: with
     * 50..300 available, 80..200 passes but 80..400 fails.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        val availablePriceRange = availablePriceRange ?: return false
        val snapshotPriceRange = snapshot.priceRange
        return snapshot != params &&
            availablePriceRange.contains(snapshotPriceRange.start) &&
            availablePriceRange.contains(snapshotPriceRange.endInclusive)
    }

    data class Params(val priceRange: SerializableRange<Double>) : Serializable
}
