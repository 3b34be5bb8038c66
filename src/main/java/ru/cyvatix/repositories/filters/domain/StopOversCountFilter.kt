/*
 * Keeps a list of proposal segments only when each segment's stopover count (flights minus one) is
 * at most the chosen upper bound. Creator takes results through record, which tracks the smallest
 * and largest stopover counts seen. Then create builds the filter with that span as its initial
 * range and may lower the upper bound from the filter_stops search parameter. Snapshots restore a
 * range clamped into the initial one. Every record call must come before create, because the span
 * is read when the filter is built.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import timber.log.Timber
import java.io.Serializable
import kotlin.ranges.ClosedRange

class StopOversCountFilter(min: Int, max: Int) : SerializableFilterWithParams<List<ProposalSegment>, StopOversCountFilter.Params>() {
    override val tag: String = "StopOversCountFilter"
    val snapshotType: Class<Params> = Params::class.java

    init {
        // The filter needs at least two distinct values to be available. With no recorded data,
        // min stays Int.MAX_VALUE and max stays Int.MIN_VALUE, so the filter is not available.
        setState(if (min < max) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    init {
        initialParams = Params(min, max)
    }

    /**
     * Both ends are clamped into the initial range. For example, an initial range of 0..2 and a
     * snapshot of 3..4 restore as 2..2.
     */
    override fun restoreStateFromSnapshot(snapshot: Params) {
        initialParams?.let {
            params = Params(
                start = snapshot.start
                    .coerceAtLeast(it.start)
                    .coerceAtMost(it.endInclusive),
                endInclusive = snapshot.endInclusive
                    .coerceAtMost(it.endInclusive)
                    .coerceAtLeast(it.start)
            )
        }
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean =
        true

    override fun match(item: List<ProposalSegment>): Boolean {
        // Only the upper end is checked and start is ignored. A segment with 3 flights (2
        // stopovers) passes when endInclusive is 2 or more, and an empty list always passes.
        return item.all { it.flights.count() - 1 <= checkNotNull(params).endInclusive }
    }

    class Params(start: Int, endInclusive: Int) : ClosedRange<Int>, Serializable {

        override val start: Int = start
        override val endInclusive: Int = endInclusive

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (start != other.start) return false
            if (endInclusive != other.endInclusive) return false

            return true
        }

        override fun hashCode(): Int {
            var result = start
            result = 31 * result + endInclusive
            return result
        }

        override fun toString(): String {
            return "Params(start=$start, endInclusive=$endInclusive)"
        }
    }

    class Creator : FilterCreator<List<ProposalSegment>> {

        private var minValue = Int.MAX_VALUE
        private var maxValue = Int.MIN_VALUE

        fun record(data: List<ProposalSegment>) {
            // stopovers of the segment with the most flights; -1 when there is no segment
            val value = (data.maxByOrNull { it.flights.size }?.flights?.size ?: 0) - 1

            maxValue = value.coerceAtLeast(maxValue)
            minValue = value.coerceAtMost(minValue)
        }

        override fun create(searchParams: Map<String, String?>?): StopOversCountFilter {
            val filter = StopOversCountFilter(minValue, maxValue)

            // params example: filter_stops=0,1
            try {
                // The fold keeps the largest listed value, so "0,1" gives 1. A non-numeric entry
                // throws, is logged below, and leaves the params unchanged.
                searchParams
                    ?.get("filter_stops")
                    ?.split(",")
                    ?.fold(-1) { max, value -> max.coerceAtLeast(value.toInt()) }
                    ?.let { maxStops ->
                        filter.run {
                            // A value outside the initial range is ignored, so with a range of
                            // 0..2 the input "0,5" changes nothing.
                            if (initialParams?.contains(maxStops) == true) {
                                params = Params(
                                    start = initialParams?.start ?: 0,
                                    endInclusive = maxStops
                                )
                            }
                        }
                    }
            } catch (e: Exception) {
                Timber.e(e)
            }

            return filter
        }

        companion object
    }
}
