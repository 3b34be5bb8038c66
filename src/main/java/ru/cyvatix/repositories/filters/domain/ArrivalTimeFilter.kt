/*
 * Filters a list of route segments by the arrival time of the last flight in the first segment,
 * checked against an Int range held as params. Creator.record is called for each result to track
 * the lowest and highest arrivalInMinutes, and create then passes that span as initialParams.
 * restoreStateFromSnapshot clamps saved params into that span. match calls checkNotNull on params,
 * so it throws until params have been set.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange

private const val TAG = "ArrivalTimeFilter"

class ArrivalTimeFilter(start: Int, end: Int): SerializableFilterWithParams<List<ProposalSegment>, ArrivalTimeFilter.Params>() {

    override val tag = TAG
    val snapshotType = Params::class.java
    private var state: Filter.State = Filter.State.AVAILABLE
    override fun getState() = state
    override fun setState(state: Filter.State) {
        this.state = state
    }
    /**
     * One Calendar per filter instance, reused and overwritten by each match call.
     */
    private val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone("UTC") }

    init {
        initialParams = Params(start, end)
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        initialParams?.let {
            // Both ends are clamped into the initial range: with initial 100..500, snapshot
            // 50..600 gives 100..500, and snapshot 600..700 gives 500..500.
            val start = min(max(snapshot.start, it.start), it.endInclusive)
            val end = max(min(snapshot.endInclusive, it.endInclusive), it.start)
            params = Params(start, end)
        }
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        if (item.isNullOrEmpty()) return false
        val flights = item.first().flights
        // The timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds the
        // Calendar expects.
        calendar.timeInMillis = flights.last().localArrivalTimestamp * 1000
        // The value tested is the total minutes since the epoch, so the UTC time zone set on the
        // calendar has no effect on it.
        return checkNotNull(params).contains(TimeUnit.MILLISECONDS.toMinutes(calendar.timeInMillis))
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    /**
     * A serializable snapshot type whose equality and hash depend only on both ends of the range.
     */
    class Params(override val start: Int, override val endInclusive: Int): ClosedRange<Int>, Serializable {
        override fun equals(other: Any?) =
            this === other || other is Params && start == other.start && endInclusive == other.endInclusive

        /**
         * For example, Params(10, 20) hashes to 10 * 31 + 20 = 330.
         */
        override fun hashCode() = start * 31 + endInclusive

        override fun toString() = "Params(start=$start, endInclusive=$endInclusive)"
    }

    class Creator: FilterCreator<List<ProposalSegment>> {

        /**
         * These sentinels stay in place if record never sees data, so create then builds an empty
         * range (start above end) that contains nothing.
         */
        var minValue = Integer.MAX_VALUE
        var maxValue = Integer.MIN_VALUE

        fun record(data: List<ProposalSegment>) {
            if (data.isNullOrEmpty()) return

            val flights = data.first().flights
            // toInt truncates the arrival value before it is compared with the running min and
            // max.
            flights.last().arrivalInMinutes.toInt().let {
                maxValue = max(maxValue, it)
                minValue = min(minValue, it)
            }
        }

        override fun create(map: Map<String, String?>?) = ArrivalTimeFilter(minValue, maxValue)
    }

}
