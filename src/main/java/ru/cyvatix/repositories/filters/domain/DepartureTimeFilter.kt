/*
 * Filters a list of route segments by the departure time of day of the first flight in the first
 * segment, given as minutes after midnight and checked against an Int range held as params.
 * Creator.record tracks the lowest and highest departureInMinutesFromDayBeginning, and create uses
 * that span as initialParams. restoreStateFromSnapshot clamps saved params into that span. match
 * throws from checkNotNull if params are still unset.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange

private val TAG = "DepartureTimeFilter"

class DepartureTimeFilter(start: Int, end: Int): SerializableFilterWithParams<List<ProposalSegment>, DepartureTimeFilter.Params>() {

    override val tag = TAG
    val snapshotType = Params::class.java
    private var state: Filter.State = Filter.State.AVAILABLE
    override fun getState() = state
    override fun setState(state: Filter.State) {
        this.state = state
    }
    /**
     * Using the UTC zone means the fields of the local timestamp are read without any further zone
     * shift; the calendar is shared by every match call on this instance.
     */
    private val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone("UTC") }

    init {
        initialParams = Params(start, end)
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        initialParams?.let {
            // Clamps into the initial range: with initial 300..900, snapshot 0..1000 gives
            // 300..900, and snapshot 950..1000 gives 900..900.
            val start = min(max(snapshot.start, it.start), it.endInclusive)
            val end = max(min(snapshot.endInclusive, it.endInclusive), it.start)
            params = Params(start, end)
        }
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        if (item.isNullOrEmpty()) return false
        val flights = item.first().flights
        // The timestamp is in seconds and is multiplied by 1000 to get milliseconds.
        calendar.timeInMillis = flights.first().localDepartureTimestamp * 1000
        // A departure read as 07:45 gives 45 + 7 * 60 = 465 minutes, which is then tested against
        // the range.
        return checkNotNull(params).contains(calendar[Calendar.MINUTE] + calendar[Calendar.HOUR_OF_DAY]*60)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    /**
     * A serializable snapshot range whose equality depends only on start and endInclusive.
     */
    class Params(override val start: Int, override val endInclusive: Int): ClosedRange<Int>, Serializable {
        override fun equals(other: Any?) =
            this === other || other is Params && start == other.start && endInclusive == other.endInclusive

        /**
         * For example, Params(300, 900) hashes to 300 * 31 + 900 = 10200.
         */
        override fun hashCode() = start * 31 + endInclusive

        override fun toString() = "Params(start=$start, endInclusive=$endInclusive)"
    }

    class Creator: FilterCreator<List<ProposalSegment>> {

        /**
         * If record never receives data, these sentinels give create a range whose start is above
         * its end, and that range matches nothing.
         */
        var minValue = Integer.MAX_VALUE
        var maxValue = Integer.MIN_VALUE

        fun record(data: List<ProposalSegment>) {
            if (data.isNullOrEmpty()) return

            val flights = data.first().flights
            // Each non-empty list widens the span, so the final range covers every recorded first
            // departure.
            flights.first().departureInMinutesFromDayBeginning.let {
                maxValue = max(maxValue, it)
                minValue = min(minValue, it)
            }
        }

        override fun create(map: Map<String, String?>?) = DepartureTimeFilter(minValue, maxValue)
    }

}
