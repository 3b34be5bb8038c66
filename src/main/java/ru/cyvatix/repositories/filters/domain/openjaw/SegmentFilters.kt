/*
 * Groups ten filters that judge one segment's list of ProposalSegment, tagged with the segment
 * index so each segment's group serializes under its own tag. A nested Creator first receives data
 * through record and passes it to six sub-creators. Its create then builds a SegmentFilters, which
 * calls create on each of those sub-creators and also takes over four filters the Creator built
 * once. The group's match accepts a segment list only if every enabled member filter accepts it.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class SegmentFilters(val segmentIndex: Int, creator: Creator) : SerializableFilterGroup<List<ProposalSegment>, Filter<List<ProposalSegment>>>() {

    override val tag: String = "SegmentFilters_$segmentIndex"
    val airportsFilterGroup = creator.airportsFilterCreator.create()
    val durationFilter = creator.durationFilterCreator.create()
    val stopOversCountFilter = creator.stopOverSizeFilterCreator.create()
    val stopOverDelayFilter = creator.stopOverDelayFilterCreator.create()
    val departureTimeFilter = creator.takeoffTimeFilterCreator.create()
    val arrivalTimeFilter = creator.landingTimeFilterCreator.create()
    /**
     * These four filters are not created per group, so every SegmentFilters built by the same
     * Creator holds the same instances and shares their state.
     */
    val overnightFilter = creator.overnightFilter
    val wifiFilter = creator.wifiFilter
    val multimediaFilter = creator.multimediaFilter
    val usbFilter = creator.usbFilter

    init {
        items = listOf(
            airportsFilterGroup, durationFilter,
            stopOversCountFilter, stopOverDelayFilter,
            departureTimeFilter, arrivalTimeFilter, overnightFilter,
            wifiFilter, multimediaFilter, usbFilter
        )
    }

    /**
     * all() stops at the first filter that rejects and returns true when no filter is enabled.
     */
    override fun match(item: List<ProposalSegment>): Boolean = enabledFilters().all { it.match(item) }

    class Creator(val segmentIndex: Int, airports: Map<String, AirportData>, flightInfos: Map<String, FlightInfo>) : FilterCreator<List<ProposalSegment>> {
        val airportsFilterCreator = AirportsFilterGroup.Creator(airports)
        val durationFilterCreator = DurationFilter.Creator()
        val stopOverSizeFilterCreator = StopOversCountFilter.Creator()
        val stopOverDelayFilterCreator = StopOverDelayFilter.Creator()
        val takeoffTimeFilterCreator = DepartureTimeFilter.Creator()
        val landingTimeFilterCreator = ArrivalTimeFilter.Creator()
        val overnightFilter = OvernightFilter()
        val wifiFilter = WifiFilter(flightInfos)
        val multimediaFilter = MultimediaFilter(flightInfos)
        val usbFilter = UsbFilter(flightInfos)

        /**
         * Only the six sub-creators see recorded data; the overnight, wifi, multimedia and USB
         * filters get nothing from here. Call this before create so the sub-creators have already
         * seen the data when the group is built.
         */
        fun record(data: List<ProposalSegment>) {
            airportsFilterCreator.record(data)
            durationFilterCreator.record(data)
            stopOverSizeFilterCreator.record(data)
            stopOverDelayFilterCreator.record(data)
            takeoffTimeFilterCreator.record(data)
            landingTimeFilterCreator.record(data)
        }

        /**
         * The map argument is not read, and each call runs the sub-creators' create() again for
         * the new group.
         */
        override fun create(map: Map<String, String?>?): SegmentFilters {
            return SegmentFilters(segmentIndex, this)
        }
    }
}
