/*
 * Turns a filter group into the ordered list of rows shown on the filters screen, picking one of
 * three layouts by the group's concrete type. Each layout reads the current search parameters for
 * segments and passenger count, then calls the section helpers in a fixed order. The helpers are
 * extension functions that append straight to the list being built, so the order of calls is the
 * order of rows on screen. Most headers and optional rows are added only when the filters under
 * them report the AVAILABLE state.
 */
package ru.cyvatix.screen.filters.ui

import android.content.res.Resources

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.utils.BuildInfo

import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.proposal.SortType
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.filters.ui.FiltersListItem.*
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/**
 * Holds the repositories the builders read at build time; it keeps no state between builds apart
 * from the resources below.
 */
class FiltersViewModelFactory(
    deviceDataProvider: DeviceDataProvider,
    val appBuildInfo: AppBuildInfo,
    val filtersRepository: FiltersRepository,
    val placesRepository: PlacesRepository,
    val searchParamsRepository: SearchParamsRepository,
    val searchDataRepository: SearchDataRepository,
    val remoteConfigRepository: AsRemoteConfigRepository
) {

    /**
     * Resources are fetched once at construction and used for every section title and for the
     * sorting label.
     */
    val res: Resources = deviceDataProvider.resources

    fun buildViewModel(
        filters: FilterGroup<*, *>,
        isMultimediaEnabled: Boolean
    ): List<FiltersListItem> {
        // Only the three handled group types can be built; any other type throws
        // IllegalStateException through error().
        return when (filters) {
            is SimpleSearchTicketFilters -> buildSimpleSearchViewModel(filters, isMultimediaEnabled)
            is OpenJawTicketFilters -> buildOpenJawFiltersViewModel(filters)
            is SegmentFilters -> buildSegmentFiltersViewModel(filters, isMultimediaEnabled)
            else -> error("Cannot build view model of unknown class ${filters::class.java}")
        }
    }

    /**
     * Builds the full layout for a simple search, covering one direction or a two-segment return
     * trip.
     */
    fun buildSimpleSearchViewModel(
        filters: SimpleSearchTicketFilters,
        isMultimediaEnabled: Boolean
    ): List<FiltersListItem> {
        // Search parameters are read on each build, so the titles and passenger count reflect the
        // latest search.
        val searchParams = searchParamsRepository.getSearchParams()
        val segments = searchParams.segments
        val passengers = searchParams.passengers

        return mutableListOf<FiltersListItem>().apply {
            // The button to reapply previous filters is always the first row when it is shown.
            if (needToShowPrevFiltersBtn()) add(ApplyPrevFiltersItem)

            // Passes both baggage and stop-over count, so the popular section appears if either of
            // them is available.
            addPopularFiltersSection(filters.baggageFilter, filters.stopOversCountFilter)
            addStopoversSection(
                filters.stopOversCountFilter,
                filters.stopOverDelayFilter,
                filters.overnightFilter
            )

            // The same-airport row has no header of its own and is dropped entirely when
            // unavailable.
            if (filters.sameAirportFilter.available) {
                add(SameAirportsFilterItem(filters.sameAirportFilter))
            }

            // Throws if the search has no segments, because the helper reads segments.first().
            addSimpleSegmentFilters(segments, filters)
            addPriceSection(filters.priceFilter, passengers.passengersCount)
            add(DurationFilterItem(filters.durationFilter))

            if (isMultimediaEnabled) {
                addAmenitiesSection(filters.wifiFilter, filters.multimediaFilter, filters.usbFilter)
            }
            // Called whatever the multimedia flag is, unlike the amenities section above.
            addEquipmentTransferSection(filters)

            // The airport, airline and agency groups are always added, while the aircraft group
            // depends on remote config and build type.
            add(FiltersSectionDivider)
            add(AirportFiltersGroupItem(filters.airportsFilterGroup))
            add(AirlineFiltersGroupItem(filters.airlinesFilterGroup))
            add(AgencyFiltersGroupItem(filters.agenciesFilterGroup))
            addAircraftFilter(filters.aircraftsFilterGroup)
            addSortingSection()
        }
    }

    /**
     * The open-jaw layout replaces per-direction time filters with one row per segment, and it has
     * no stop-over or amenities sections.
     */
    fun buildOpenJawFiltersViewModel(filters: OpenJawTicketFilters): List<FiltersListItem> {
        val searchParams = searchParamsRepository.getSearchParams()
        val segments = searchParams.segments
        val passengers = searchParams.passengers

        return mutableListOf<FiltersListItem>().apply {
            // Only baggage is passed, so here the popular section depends on baggage alone.
            addPopularFiltersSection(filters.baggageFilter)

            // This header is added even when the segments list is empty.
            val segmentFiltersTitle = res.getString(R.string.filters_title_section_segment_filters)
            add(FilterSectionHeader(segmentFiltersTitle))
            addOpenJawSegmentFilters(segments, filters.segmentFilters)

            addPriceSection(filters.priceFilter, passengers.passengersCount)
            add(FiltersSectionDivider)
            add(AirlineFiltersGroupItem(filters.airlinesFilterGroup))
            add(AgencyFiltersGroupItem(filters.agenciesFilterGroup))
            addAircraftFilter(filters.aircraftsFilterGroup)
            addSortingSection()
        }
    }

    /**
     * Builds the layout for one segment of an open-jaw search, selected by segmentIndex.
     */
    fun buildSegmentFiltersViewModel(
        filters: SegmentFilters,
        isMultimediaEnabled: Boolean
    ): List<FiltersListItem> {
        val searchParams = searchParamsRepository.getSearchParams()
        val segments = searchParams.segments

        // Throws IndexOutOfBoundsException if segmentIndex lies outside the current search's
        // segments.
        val segment = segments[filters.segmentIndex]

        return mutableListOf<FiltersListItem>().apply {
            // The named argument leaves baggage null, so the popular section here depends only on
            // the stop-over count.
            addPopularFiltersSection(stopOversCountFilter = filters.stopOversCountFilter)

            addStopoversSection(
                filters.stopOversCountFilter,
                filters.stopOverDelayFilter,
                filters.overnightFilter
            )

            val departureTitle =
                res.getString(R.string.filters_title_section_departure, segment.origin)
            add(FilterSectionHeader(departureTitle))
            add(DepartureTimeFilterItem(filters.departureTimeFilter, filters.segmentIndex))
            add(ArrivalTimeFilterItem(filters.arrivalTimeFilter))

            add(FiltersSectionDivider)
            add(DurationFilterItem(filters.durationFilter))

            if (isMultimediaEnabled) {
                addAmenitiesSection(filters.wifiFilter, filters.multimediaFilter, filters.usbFilter)
            }
            add(FiltersSectionDivider)
            add(AirportFiltersGroupItem(filters.airportsFilterGroup))
        }
    }

    /**
     * The button is offered only when previous filters exist and neither the current filters nor
     * the previous ones have been applied yet. For example, it is hidden once the user applies
     * either set.
     */
    fun needToShowPrevFiltersBtn(): Boolean {
        return filtersRepository.hasPrevFilters() &&
                !filtersRepository.filtersWasApplied &&
                !filtersRepository.prevFiltersWasApplied
    }

    /**
     * Both filters default to null, so each layout can ask for only the popular filters it has.
     */
    fun MutableList<FiltersListItem>.addPopularFiltersSection(
        baggageFilter: BaggageFilter? = null,
        stopOversCountFilter: StopOversCountFilter? = null
    ) {
        val baggage = baggageFilter?.takeIf { it.available }
        val stopOversCount = stopOversCountFilter?.takeIf { it.available }
        // The header and row are added together only if at least one filter is non-null and
        // available; otherwise nothing is added.
        if (baggage != null || stopOversCount != null) {
            val populars = res.getString(R.string.title_populars_filter)
            add(FilterSectionHeader(populars))
            add(PopularFiltersItem(baggageFilter, stopOversCountFilter))
        }
    }

    /**
     * Always adds a divider before the price row, which receives the passenger count from the
     * search parameters.
     */
    fun MutableList<FiltersListItem>.addPriceSection(
        priceFilter: PriceFilter,
        passengersCount: Int
    ) {
        add(FiltersSectionDivider)
        add(PriceFilterItem(priceFilter, passengersCount))
    }

    /**
     * The count and overnight rows are always added; only the delay row depends on its state.
     */
    fun MutableList<FiltersListItem>.addStopoversSection(
        stopOversCountFilter: StopOversCountFilter,
        stopOverDelayFilter: StopOverDelayFilter,
        overnightFilter: OvernightFilter
    ) {
        val stopoverTitle = res.getString(R.string.filters_title_section_stopovers)
        add(FilterSectionHeader(stopoverTitle))
        add(StopOverSizeFilterItem(stopOversCountFilter))
        if (stopOverDelayFilter.available) {
            add(StopOverDelayFilterItem(stopOverDelayFilter))
        }
        add(OvernightFilterItem(overnightFilter))
    }

    /**
     * Every simple search gets the outbound rows for segment 0, titled with the origin of the
     * first segment.
     */
    fun MutableList<FiltersListItem>.addSimpleSegmentFilters(
        segments: List<Segment>,
        filters: SimpleSearchTicketFilters
    ) {
        val departureTitle = res.getString(
            R.string.filters_title_section_departure,
            segments.first().origin
        )
        add(FilterSectionHeader(departureTitle))
        add(DepartureTimeFilterItem(filters.departureTimeFilter, segment = 0))
        add(ArrivalTimeFilterItem(filters.arrivalTimeFilter))

        // Return rows are added only for exactly two segments. For a trip MOW→LED, LED→MOW, the
        // second header uses LED and the time rows use the back filters with segment 1. With one
        // segment, or three or more, only the outbound rows appear.
        if (segments.size == 2) {
            val backDepartureTitle = res.getString(
                R.string.filters_title_section_departure,
                segments.last().origin
            )
            add(FilterSectionHeader(backDepartureTitle))
            add(DepartureTimeFilterItem(filters.departureBackTimeFilter, segment = 1))
            add(ArrivalTimeFilterItem(filters.arrivalBackTimeFilter))
        }
    }

    /**
     * The sorting row is always last in the simple and open-jaw layouts and shows the label of the
     * current sort type.
     */
    fun MutableList<FiltersListItem>.addSortingSection() {
        add(FiltersSectionDivider)
        add(SortingPickerItem(getTitleForSortingType()))
    }

    /**
     * The section header is added only when at least one of the three filters is available. Each
     * available filter then gets its own checkbox row, in the order wifi, multimedia, USB.
     */
    fun MutableList<FiltersListItem>.addAmenitiesSection(
        wifiFilter: WifiFilter,
        multimediaFilter: MultimediaFilter,
        usbFilter: UsbFilter
    ) {
        if (wifiFilter.available || multimediaFilter.available || usbFilter.available) {
            val multimediaTitle = res.getString(R.string.filters_title_section_multimedia)
            add(FilterSectionHeader(multimediaTitle))
            if (wifiFilter.available) {
                add(CheckedFilterItem(wifiFilter, R.string.filters_title_wifi, R.drawable.ic_wifi))
            }
            if (multimediaFilter.available) {
                add(
                    CheckedFilterItem(
                        multimediaFilter,
                        R.string.filters_title_multimedia,
                        R.drawable.ic_multimedia
                    )
                )
            }
            if (usbFilter.available) {
                add(CheckedFilterItem(usbFilter, R.string.filters_title_usb, R.drawable.ic_usb))
            }
        }
    }

    fun MutableList<FiltersListItem>.addEquipmentTransferSection(
        filters: SimpleSearchTicketFilters
    ) {
        // Baggage counts toward showing this header, so the same baggage filter can appear both
        // here and in the popular section.
        if (filters.winterTransitFilter.available ||
            filters.divingTransitFilter.available ||
            filters.bicycleTransitFilter.available ||
            filters.baggageFilter.available
        ) {
            val equipmentTransfer =
                res.getString(R.string.filters_title_section_equipment_transfer)
            add(FilterSectionHeader(equipmentTransfer))
            // Rows follow the fixed order baggage, winter, diving, bicycle, whatever order the
            // availability checks use.
            if (filters.baggageFilter.available) {
                add(
                    CheckedFilterItem(
                        filters.baggageFilter,
                        R.string.filters_title_baggage,
                        R.drawable.ic_baggage
                    )
                )
            }
            if (filters.winterTransitFilter.available) {
                add(
                    CheckedFilterItem(
                        filters.winterTransitFilter,
                        R.string.filters_title_winter,
                        R.drawable.ic_winter_equipment
                    )
                )
            }
            if (filters.divingTransitFilter.available) {
                add(
                    CheckedFilterItem(
                        filters.divingTransitFilter,
                        R.string.filters_title_diving,
                        R.drawable.ic_diving
                    )
                )
            }
            if (filters.bicycleTransitFilter.available) {
                add(
                    CheckedFilterItem(
                        filters.bicycleTransitFilter,
                        R.string.filters_title_bicycle,
                        R.drawable.ic_bicycle
                    )
                )
            }
        }
    }

    /**
     * Adds one row per search segment in segment order, titled with city names. For example, if
     * codes MOW and LED resolve to Moscow and Saint Petersburg, the title is "Moscow - Saint
     * Petersburg".
     */
    fun MutableList<FiltersListItem>.addOpenJawSegmentFilters(
        segments: List<Segment>,
        segmentFilters: Map<Int, SegmentFilters>
    ) {
        segments.forEachIndexed { index, segment ->
            val origin = placesRepository.getCityNameForIataSync(segment.origin)
            // City names are looked up synchronously for each segment while the list is being
            // built.
            val destination = placesRepository.getCityNameForIataSync(segment.destination)

            val title = "$origin - $destination"
            // Each segment index must have an entry in the map; a missing one throws
            // IllegalStateException and aborts the whole build.
            val thisSegmentFilters = segmentFilters[index] ?: error("Required value was null.")
            add(SegmentFiltersItem(index, title, thisSegmentFilters))
        }
    }

    fun MutableList<FiltersListItem>.addAircraftFilter(group: AircraftsFilterGroup) {
        // The aircraft row needs both the remote-config flag and a build whose type is not SDK.
        val shouldShow = remoteConfigRepository.isAircraftFilterEnabled() &&
                appBuildInfo.appType != BuildInfo.AppType.SDK
        if (shouldShow) {
            add(AircraftFiltersGroupItem(group))
        }
    }

    /**
     * Resolves the label for the sort type currently stored in the search data repository.
     */
    fun getTitleForSortingType(): String {
        // Each sort type maps to its own string resource, and the chosen one is resolved once
        // below.
        val sortingTypeTitle = when (searchDataRepository.sortingType) {
            SortType.BestByPrice -> R.string.sorting_best_by_price
            SortType.ByPrice -> R.string.sorting_by_price
            SortType.ByDeparture -> R.string.sorting_by_departure
            SortType.ByArrival -> R.string.sorting_by_arrival
            SortType.ByDepartureOnReturn -> R.string.sorting_by_departure_on_return
            SortType.ByArrivalOnReturn -> R.string.sorting_by_arrival_on_return
            SortType.ByDuration -> R.string.sorting_by_duration
            SortType.ByRating -> R.string.sorting_by_rating
        }
        return res.getString(sortingTypeTitle)
    }

    /**
     * Compares only against the AVAILABLE state, so a filter in any other state is treated as
     * hidden by every check above.
     */
    val Filter<*>.available: Boolean
        get() = getState() == Filter.State.AVAILABLE
}
