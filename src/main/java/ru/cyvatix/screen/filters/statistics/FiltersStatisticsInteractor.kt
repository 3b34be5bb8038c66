/*
 * Collects the current ticket filter settings into a shared FiltersStatData object and sends
 * events when filters are applied or reset. filtersApplied() is the entry point. It flags the
 * results data and picks the open-jaw or simple fill routine by the filter type. It then derives
 * the applied-filter labels from the filled data, stores them in two places and sends the Applied
 * event. Both fill routines call reset() on the shared data first and then pass it to the set*Stat
 * helpers, each of which copies one filter or group into it. In the open-jaw path several helpers
 * run once per segment, so the flags they guard can only move from false to true.
 */
package ru.cyvatix.screen.filters.statistics

import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData

/**
 * Apart from the two button-state strings, the class keeps nothing of its own; every result is
 * written into statData.
 */
class FiltersStatisticsInteractor(
    val resultsStatsPersistentData: ResultsStatsPersistentData,
    val filtersStatistics: FiltersStatistics,
    val filtersRepository: FiltersRepository,
    val searchParamsRepository: SearchParamsRepository,
    val statsPersistentData: FiltersStatsPersistentData
) {

    /**
     * Read once at construction, so every fill call mutates and returns this same instance.
     */
    val statData: FiltersStatData = filtersStatistics.statData

    /**
     * Set by callers and copied as is into the stats by the time-filter helpers. Only the
     * simple-search path reads them, so a value must be assigned before filtersApplied() to be
     * recorded.
     */
    var directDepartureButtonState: String? = null
    var returnDepartureButtonState: String? = null

    /**
     * The fill must run before appliedFilters is read, because that getter derives its labels from
     * statData; reading it earlier would report whatever the last fill left.
     */
    fun filtersApplied() {
        resultsStatsPersistentData.filtersApplied = true
        // Anything that is not OpenJawTicketFilters is cast to SimpleSearchTicketFilters, so the
        // repository must hold one of these two types or the cast throws ClassCastException.
        when (val ticketFilters = filtersRepository.ticketFilters) {
            is OpenJawTicketFilters -> fillInOpenJawStatData(ticketFilters)
            else -> fillInSimpleStatData(ticketFilters as SimpleSearchTicketFilters)
        }
        // The getter builds a new list on each access, so the two assignments receive equal but
        // separate lists.
        statData.appliedFiltersList = appliedFilters
        statsPersistentData.appliedFilters = appliedFilters
        filtersStatistics.sendEvent(FiltersEvent.Applied)
    }

    /**
     * Only clears the persistent flag and sends the event; statData keeps the values from the last
     * fill.
     */
    fun filtersReset() {
        resultsStatsPersistentData.filtersApplied = false
        filtersStatistics.sendEvent(FiltersEvent.Reset)
    }

    fun fillInSimpleStatData(filters: SimpleSearchTicketFilters): FiltersStatData =
        statData.apply {
            reset()
            with(searchParamsRepository.getSearchParams()) {
                // segments.first() throws on an empty list, so the search must have at least one
                // segment. A return date is recorded only when there are exactly two segments;
                // with one or three it is null.
                startDate = segments.first().date
                returnDate = if (segments.size == 2) segments.last().date else null
                isOpenJawSearch = false
                segmentsCount = segments.size
            }
            // True when no filter in the set is enabled, worked out apart from the per-group flags
            // below.
            nothingChanged = filters.enabledFilters().isEmpty()
            previousFiltersRestored = filtersRepository.filtersWasApplied
            sameAirportsFiltered = filters.sameAirportFilter.isEnabled()
            baggageFiltered = filters.baggageFilter.isEnabled()
            overnightFiltered = filters.overnightFilter.isEnabled()
            winterEquipmentFiltered = filters.winterTransitFilter.isEnabled()
            divingFiltered = filters.divingTransitFilter.isEnabled()
            bicycleFiltered = filters.bicycleTransitFilter.isEnabled()

            // Only the upper bound is kept, truncated to Int; when the filter is off,
            // totalDuration is not written here.
            if (filters.durationFilter.isEnabled()) {
                totalDuration = filters.durationFilter.params
                    ?.endInclusive
                    ?.toInt()
            }

            // One flag covers the duration filter and both per-direction flight filters, and
            // appliedFilters reports it under the single label duration.
            timeFiltersApplied = filters.durationFilter.isEnabled() ||
                filters.directFlightFilters.isEnabled() ||
                filters.returnFlightsFilters.isEnabled()
            setPriceFilterStat(this, filters.priceFilter)
            setStopOverFilterStat(this, filters.stopOverDelayFilter, filters.stopOversCountFilter)
            setAirlinesFilterStat(this, filters.airlinesFilterGroup)
            setAllianceFilterStat(this, filters.alliancesFilterGroup)
            setAgenciesFilterStat(this, filters.agenciesFilterGroup)
            // Airports are recorded only in this simple path; the open-jaw routine does not call
            // this helper.
            setAirportsFilterStat(this, filters.airportsFilterGroup)
            setAircraftsFilterStat(this, filters.aircraftsFilterGroup)
            setAmenityFiltersStat(
                data = this,
                multimediaFilter = filters.multimediaFilter,
                wifiFilter = filters.wifiFilter,
                usbFilter = filters.usbFilter
            )
            // The direct and return time helpers read the button-state fields, so those must be
            // set before this runs.
            setDirectTimeFiltersStat(
                data = this,
                departureTimeFilter = filters.departureTimeFilter,
                arrivalTimeFilter = filters.arrivalTimeFilter
            )
            setReturnTimeFiltersStat(
                data = this,
                departureTimeFilter = filters.departureBackTimeFilter,
                arrivalTimeFilter = filters.arrivalBackTimeFilter
            )
        }

    /**
     * Unlike the simple path, no start or return date is set, and the airport, same-airport and
     * equipment fields are not written.
     */
    fun fillInOpenJawStatData(filters: OpenJawTicketFilters): FiltersStatData =
        statData.apply {
            reset()
            isOpenJawSearch = true
            segmentsCount = searchParamsRepository.getSearchParams().segments.size
            nothingChanged = filters.enabledFilters().isEmpty()
            previousFiltersRestored = filtersRepository.filtersWasApplied
            baggageFiltered = filters.baggageFilter.isEnabled()
            setPriceFilterStat(this, filters.priceFilter)
            setAirlinesFilterStat(this, filters.airlinesFilterGroup)
            setAllianceFilterStat(this, filters.alliancesFilterGroup)
            setAgenciesFilterStat(this, filters.agenciesFilterGroup)
            setAircraftsFilterStat(this, filters.aircraftsFilterGroup)
            // Segments are merged into one set of flags, and a flag set true by one segment is not
            // cleared by a later one. For example, overnight enabled only on segment 2 keeps
            // overnightFiltered true even though segment 3 has it off.
            filters.segmentFilters.values.forEach { segmentFilter ->
                if (!overnightFiltered) {
                    overnightFiltered = segmentFilter.overnightFilter.isEnabled()
                }
                if (!timeFiltersApplied) {
                    timeFiltersApplied = segmentFilter.durationFilter.isEnabled() ||
                        segmentFilter.departureTimeFilter.isEnabled() ||
                        segmentFilter.arrivalTimeFilter.isEnabled()
                }
                // Stopover data comes from the first segment whose delay or count filter is
                // enabled. Later segments are skipped, and each segment before it overwrites
                // stopoverDuration.
                setStopOverFilterStat(
                    data = this,
                    stopOverDelayFilter = segmentFilter.stopOverDelayFilter,
                    stopOversCountFilter = segmentFilter.stopOversCountFilter
                )
                setAmenityFiltersStat(
                    data = this,
                    multimediaFilter = segmentFilter.multimediaFilter,
                    wifiFilter = segmentFilter.wifiFilter,
                    usbFilter = segmentFilter.usbFilter
                )
            }
        }

    /**
     * Labels come out in a fixed order, and the aircraft, airport and same-airport flags produce
     * none. The three equipment labels are left out for open-jaw searches. Example: with price and
     * wifi on and all else off, the result is [price, amenities].
     */
    val appliedFilters: List<String>
        get() = statData.run {
            listOfNotNull(
                if (agenciesFiltered) "agencies" else null,
                if (airlinesFiltered) "airlines" else null,
                if (alliancesFiltered) "alliances" else null,
                if (overnightFiltered) "overnight stopover" else null,
                if (stopoversFiltered) "layovers" else null,
                if (priceFiltered) "price" else null,
                if (timeFiltersApplied) "duration" else null,
                if (baggageFiltered) "baggage" else null,
                if (wiFiFiltered || usbFiltered || multimediaFiltered) "amenities" else null,
                if (!isOpenJawSearch && winterEquipmentFiltered) "Winter equipment" else null,
                if (!isOpenJawSearch && bicycleFiltered) "Cycling equipment" else null,
                if (!isOpenJawSearch && divingFiltered) "Diving equipment" else null
            )
        }

    /**
     * filteredPrice is the upper bound of the price range as Long. It is written only when the
     * filter is enabled and is null when params is null.
     */
    fun setPriceFilterStat(data: FiltersStatData, filter: PriceFilter) {
        data.priceFiltered = filter.isEnabled()
        if (data.priceFiltered) {
            data.filteredPrice = filter.params
                ?.endInclusive
                ?.toLong()
        }
    }

    fun setStopOverFilterStat(
        data: FiltersStatData,
        stopOverDelayFilter: StopOverDelayFilter,
        stopOversCountFilter: StopOversCountFilter
    ) {
        // Writes only while stopoversFiltered is false, so it can turn the flag on but never off.
        // stopoverDuration comes from the delay filter's upper bound even when only the count
        // filter is enabled, and is null when the delay filter has no params.
        if (!data.stopoversFiltered) {
            data.stopoversFiltered = stopOverDelayFilter.isEnabled() || stopOversCountFilter.isEnabled()
            data.stopoverDuration = stopOverDelayFilter.params
                ?.endInclusive
                ?.toLong()
        }
    }

    fun setAirlinesFilterStat(data: FiltersStatData, group: AirlinesFilterGroup) {
        data.airlinesFiltered = group.isEnabled()
        if (data.airlinesFiltered) {
            val selectedAirlines = mutableListOf<String>()
            val deselectedAirlines = mutableListOf<String>()
            // Each item goes into exactly one list by its enabled state, keyed by its iata value.
            // For example, item SU on and S7 off give selected [SU] and deselected [S7].
            group.items.forEach {
                if (it.isEnabled()) {
                    selectedAirlines.add(it.iata)
                } else {
                    deselectedAirlines.add(it.iata)
                }
            }
            data.selectedAirlines = selectedAirlines
            data.deselectedAirlines = deselectedAirlines
        }
    }

    fun setAllianceFilterStat(data: FiltersStatData, group: AlliancesFilterGroup) {
        data.alliancesFiltered = group.isEnabled()
        if (data.alliancesFiltered) {
            // Only the names of enabled alliance filters are kept; unlike airlines, there is no
            // list of deselected ones.
            data.selectedAlliances = group.enabledFilters().map { allianceFilter -> allianceFilter.name }
        }
    }

    fun setAgenciesFilterStat(data: FiltersStatData, group: AgenciesFilterGroup) {
        data.agenciesFiltered = group.isEnabled()
        if (data.agenciesFiltered) {
            data.selectedAgencies = group.enabledFilters().map { agencyFilter -> agencyFilter.agency.label }
        }
    }

    fun setAircraftsFilterStat(data: FiltersStatData, group: AircraftsFilterGroup) {
        data.aircraftsFiltered = group.isEnabled()
        if (data.aircraftsFiltered) {
            // A missing title is recorded as Unknown Aircraft, so several aircraft can share that
            // label.
            data.selectedAircrafts = group.enabledFilters().map { aircraftFilter -> aircraftFilter.title ?: "Unknown Aircraft" }
        }
    }

    fun setAirportsFilterStat(data: FiltersStatData, group: AirportsFilterGroup) {
        // No airports flag is written here. The lists are filled only when the group is enabled
        // and are otherwise not touched.
        if (group.isEnabled()) {
            data.origins = group.departures.asSequence().filter { filter -> filter.isEnabled() }.map { airportFilter -> airportFilter.iata }.toList()
            data.destinations = group.arrivals.asSequence().filter { filter -> filter.isEnabled() }.map { airportFilter -> airportFilter.iata }.toList()
            data.stopovers = group.stopovers.asSequence().filter { filter -> filter.isEnabled() }.map { airportFilter -> airportFilter.iata }.toList()
            // True only for a partial selection of stopover airports: 2 of 5 enabled gives true,
            // while 5 of 5 or 0 of 5 gives false.
            data.stopoversChanged = data.stopovers?.isNotEmpty() == true && data.stopovers?.size != group.stopovers.size
        }
    }

    fun setAmenityFiltersStat(
        data: FiltersStatData,
        multimediaFilter: MultimediaFilter,
        wifiFilter: WifiFilter,
        usbFilter: UsbFilter
    ) {
        // Each flag acts as an OR across calls: once true it is not rewritten, which lets the
        // open-jaw loop combine segments.
        if (!data.multimediaFiltered) {
            data.multimediaFiltered = multimediaFilter.isEnabled()
        }
        if (!data.wiFiFiltered) {
            data.wiFiFiltered = wifiFilter.isEnabled()
        }
        if (!data.usbFiltered) {
            data.usbFiltered = usbFilter.isEnabled()
        }
    }

    fun setDirectTimeFiltersStat(
        data: FiltersStatData,
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        // Unlike the price helper, a disabled filter writes null into both bounds, so no earlier
        // range is kept; enabled bounds are truncated to Int.
        val departureTimeParams = if (departureTimeFilter.isEnabled()) departureTimeFilter.params else null
        data.directDepartureTimeStart = departureTimeParams?.start?.toInt()
        data.directDepartureTimeEnd = departureTimeParams?.endInclusive?.toInt()
        val arrivalTimeParams = if (arrivalTimeFilter.isEnabled()) arrivalTimeFilter.params else null
        data.directArrivalTimeStart = arrivalTimeParams?.start?.toInt()
        data.directArrivalTimeEnd = arrivalTimeParams?.endInclusive?.toInt()
        // Copies the caller-set button state as is, including null.
        data.directFilterTimeButtons = directDepartureButtonState
    }

    fun setReturnTimeFiltersStat(
        data: FiltersStatData,
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        // Works like the direct helper but for the return leg, writing the return fields and the
        // return button state.
        val departureTimeParams = if (departureTimeFilter.isEnabled()) departureTimeFilter.params else null
        data.returnDepartureTimeStart = departureTimeParams?.start?.toInt()
        data.returnDepartureTimeEnd = departureTimeParams?.endInclusive?.toInt()
        val arrivalTimeParams = if (arrivalTimeFilter.isEnabled()) arrivalTimeFilter.params else null
        data.returnArrivalTimeStart = arrivalTimeParams?.start?.toInt()
        data.returnArrivalTimeEnd = arrivalTimeParams?.endInclusive?.toInt()
        data.returnFilterTimeButtons = returnDepartureButtonState
    }
}
