/*
 * Filters proposals by connection time, the minutes between one flight's arrival and the next
 * flight's departure within a segment. The Creator scans each consecutive pair of flights in every
 * recorded proposal to find the shortest and longest connection, and create uses them as the
 * initial range. Restoring a snapshot clamps it into that range to set params, and match rejects
 * any proposal with a connection outside params.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class StopOverDelayFilter(min: Long, max: Long) :
    SerializableFilterWithParams<List<ProposalSegment>, StopOverDelayFilter.Params>() {

    override val tag = "StopOverDelayFilter"

    val snapshotType = Params::class.java

    /**
     * Available only when min < max. One distinct connection time leaves nothing to narrow, and so
     * do no recorded connections, which give MAX_VALUE..MIN_VALUE.
     */
    init {
        setState(if (min < max) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    init {
        initialParams = Params(min, max)
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        val initial = initialParams ?: return

        // Clamp the snapshot range into the initial range
        val start = minOf(max(snapshot.start, initial.start), initial.endInclusive)
        val end = maxOf(min(snapshot.endInclusive, initial.endInclusive), initial.start)

        this.params = Params(start, end)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    override fun match(item: List<ProposalSegment>): Boolean {
        return item.none { segment ->
            return@none segment.flights.mapIndexedNotNull { index, flight ->
                if (index == 0) return@mapIndexedNotNull null
                val stopOverDelay = flight.departureInMinutes - segment.flights[index - 1].arrivalInMinutes
                // True marks a connection outside the range, and one such connection in any
                // segment rejects the proposal; with params 60..180, a 45-minute connection is
                // rejected.
                return@mapIndexedNotNull !checkNotNull(params).contains(stopOverDelay)
            }.any { it }
        }
    }

    data class Params(override val start: Long, override val endInclusive: Long) : ClosedRange<Long>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {
        var minValue: Long = Long.MAX_VALUE
        var maxValue: Long = Long.MIN_VALUE

        fun record(data: List<ProposalSegment>) {
            data.forEach { segment ->
                for (i in 1 until segment.flights.size) {
                    val current = segment.flights[i]
                    val previous = segment.flights[i - 1]
                    val stopOverDelay = current.departureInMinutes - previous.arrivalInMinutes
                    minValue = min(minValue, stopOverDelay)
                    maxValue = max(maxValue, stopOverDelay)
                }
            }
        }

        override fun create(settings: Map<String, String?>?): StopOverDelayFilter {
            return StopOverDelayFilter(minValue, maxValue)
        }
    }
}
