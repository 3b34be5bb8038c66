/*
 * A closed set of row kinds for a filters list, where each subclass wraps one domain filter,
 * filter group or plain text for display. Data classes compare by their constructor properties,
 * and the two objects are single stateless rows.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.base.FilterWithoutParams
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AgencyFilter
import ru.cyvatix.repositories.filters.domain.AircraftFilter
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlineFilter
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AllianceFilter
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.repositories.filters.domain.simple.SameAirportsFilter

/**
 * Sealed, so a `when` over these rows can be exhaustive without an else branch.
 */
sealed class FiltersListItem {
    /**
     * The index is part of equality, so two segments holding equal filters still count as distinct
     * rows.
     */
    data class SegmentFiltersItem(
        val index: Int,
        val title: String,
        val filters: SegmentFilters
    ) : FiltersListItem()

    /**
     * The only mutable property. Data-class equality and hashCode read it, so changing it alters
     * how the item compares.
     */
    data class SortingPickerItem(var text: String) : FiltersListItem()

    /**
     * The star projection lets a FilterWithoutParams of any type argument share this one row kind.
     */
    data class CheckedFilterItem(
        val filter: FilterWithoutParams<*>,
        val titleRes: Int,
        val iconRes: Int
    ) : FiltersListItem()

    /**
     * Both filters are nullable, so this row may carry either one, both or neither.
     */
    data class PopularFiltersItem(
        val baggageFilter: BaggageFilter?,
        val stopOversFilter: StopOversCountFilter?
    ) : FiltersListItem()

    /**
     * This wraps the same AirlinesFilterGroup type as the next class. Data-class equality also
     * checks the class, so these two rows never compare equal even with the same group.
     */
    data class SelectLowcostersItem(val filters: AirlinesFilterGroup) : FiltersListItem()
    data class AirlineFiltersGroupItem(val filters: AirlinesFilterGroup) : FiltersListItem()
    data class AirlineFilterItem(val filter: AirlineFilter) : FiltersListItem()
    data class AllianceFilterItem(val filter: AllianceFilter) : FiltersListItem()
    data class AircraftFilterItem(val filter: AircraftFilter, val title: String?) : FiltersListItem()
    data class AircraftFiltersGroupItem(val filter: AircraftsFilterGroup) : FiltersListItem()
    data class AgencyFilterItem(val filter: AgencyFilter) : FiltersListItem()
    data class AgencyFiltersGroupItem(val filter: AgenciesFilterGroup) : FiltersListItem()
    data class AirportFilterItem(val filter: AirportFilter) : FiltersListItem()
    data class AirportFiltersGroupItem(val filter: AirportsFilterGroup) : FiltersListItem()
    data class ArrivalTimeFilterItem(val filter: ArrivalTimeFilter) : FiltersListItem()
    /**
     * The segment number keeps departure-time rows for different segments apart.
     */
    data class DepartureTimeFilterItem(val filter: DepartureTimeFilter, val segment: Int) : FiltersListItem()
    data class SameAirportsFilterItem(val filter: SameAirportsFilter) : FiltersListItem()
    data class DurationFilterItem(val filter: DurationFilter) : FiltersListItem()
    data class PriceFilterItem(val filter: PriceFilter, val passengersCount: Int) : FiltersListItem()
    data class OvernightFilterItem(val filter: OvernightFilter) : FiltersListItem()
    data class StopOverDelayFilterItem(val filter: StopOverDelayFilter) : FiltersListItem()
    data class StopOverSizeFilterItem(val filter: StopOversCountFilter) : FiltersListItem()
    /**
     * Accepts a FilterGroup of any type arguments.
     */
    data class SelectAllFiltersItem(val filters: FilterGroup<*, *>) : FiltersListItem()
    data class FilterNote(val title: String, val body: String) : FiltersListItem()
    data class FilterSectionHeader(val title: String) : FiltersListItem()
    /**
     * Objects carry no state, and each is a single instance.
     */
    object FiltersSectionDivider : FiltersListItem()
    object ApplyPrevFiltersItem : FiltersListItem()
}
