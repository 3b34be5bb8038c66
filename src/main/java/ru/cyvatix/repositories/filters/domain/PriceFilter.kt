/*
 * Filters proposals by price against an inclusive Long range. The Creator is given each proposal
 * through record and tracks the lowest and highest bestPrice, which create passes as the initial
 * params. A restored snapshot is clamped into that range and becomes the params that match
 * compares totalPriceWithFilters against.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class PriceFilter(min: Long, max: Long) : SerializableFilterWithParams<Proposal, PriceFilter.Params>() {

    override val tag = "PriceFilter"
    val snapshotType = Params::class.java

    init {
        setState(Filter.State.AVAILABLE)
    }

    init {
        initialParams = Params(min, max)
    }

    /**
     * Clamping keeps both ends inside the initial range: with initial 1000..5000, snapshot 0..3000
     * becomes 1000..3000 and snapshot 6000..7000 becomes 5000..5000.
     */
    override fun restoreStateFromSnapshot(snapshot: Params) {
        val initial = initialParams ?: return

        // Clamp the snapshot range into the initial range
        val start = minOf(max(snapshot.start, initial.start), initial.endInclusive)
        val end = maxOf(min(snapshot.endInclusive, initial.endInclusive), initial.start)

        this.params = Params(start, end)
    }

    override fun match(item: Proposal): Boolean {
        // Throws IllegalStateException if params is still null.
        return checkNotNull(params).contains(item.totalPriceWithFilters)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    data class Params(
        override val start: Long,
        override val endInclusive: Long
    ) : ClosedRange<Long>, Serializable

    class Creator : FilterCreator<Proposal> {
        var minValue: Long = Long.MAX_VALUE
        var maxValue: Long = Long.MIN_VALUE

        fun record(data: Proposal) {
            maxValue = max(maxValue, data.bestPrice)
            minValue = min(minValue, data.bestPrice)
        }

        override fun create(settings: Map<String, String?>?): PriceFilter {
            return PriceFilter(minValue, maxValue)
        }
    }
}
