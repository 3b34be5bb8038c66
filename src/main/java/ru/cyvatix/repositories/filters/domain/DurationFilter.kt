/*
 * Filters lists of proposal segments by total duration, the sum of each segment's duration,
 * against an inclusive range. The Creator is fed each item through record to learn the smallest
 * and largest total, and create passes them as the initial params. A restored snapshot is clamped
 * into that initial range to become the params that match reads.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class DurationFilter(min: Int, max: Int) :
    SerializableFilterWithParams<List<ProposalSegment>, DurationFilter.Params>() {

    override val tag = "DurationFilter"
    val snapshotType = Params::class.java

    init {
        setState(Filter.State.AVAILABLE)
    }

    init {
        initialParams = Params(min, max)
    }

    /**
     * With initial 100..500, snapshot 50..600 becomes 100..500 and snapshot 600..700 becomes
     * 500..500, so both ends stay inside the initial range.
     */
    override fun restoreStateFromSnapshot(snapshot: Params) {
        val initial = initialParams ?: return

        // Clamp the snapshot range into the initial range
        val start = minOf(max(snapshot.start, initial.start), initial.endInclusive)
        val end = maxOf(min(snapshot.endInclusive, initial.endInclusive), initial.start)

        this.params = Params(start, end)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    override fun match(item: List<ProposalSegment>): Boolean {
        val duration = item.sumBy { it.duration }
        // checkNotNull throws IllegalStateException when params has not been set yet.
        return checkNotNull(params).contains(duration)
    }

    data class Params(
        override val start: Int,
        override val endInclusive: Int
    ) : ClosedRange<Int>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {
        /**
         * Extreme opposite starting values let the first record set both bounds; with no record,
         * create builds an empty Int.MAX_VALUE..Int.MIN_VALUE range.
         */
        var minValue: Int = Int.MAX_VALUE
        var maxValue: Int = Int.MIN_VALUE

        fun record(data: List<ProposalSegment>) {
            val duration = data.sumBy { it.duration }
            maxValue = max(maxValue, duration)
            minValue = min(minValue, duration)
        }

        override fun create(settings: Map<String, String?>?): DurationFilter {
            return DurationFilter(minValue, maxValue)
        }
    }
}
