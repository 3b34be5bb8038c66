/*
 * Turns the search stream and the shared property-type, no-dormitory and no-sold-out filters into
 * view models for the property types filter, and writes the view's toggles back to those filters.
 * viewModel rebuilds on every emission of its five sources and picks an uninitialized or
 * initialized layout. The initialized layout and togglePropertyType both go through
 * propertyTypeFiltersByKey, which maps available filters to the integer keys 0 to 3 shared by
 * titles and icons. Row and checkbox states depend on whether the search holds results and whether
 * those results are final.
 */
package com.calbelor.ui.screen.filters.properties

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.Search.Results
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState.DISABLED
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState.ENABLED
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState.LOADING
import com.ixdelia.filters.base.Filter.State.AVAILABLE
import com.ixdelia.filters.base.Filter.State.NOT_INITIALIZED
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.SortedMap

class PropertyTypesFilterInteractor(
    filters: Filters,
    stringProvider: StringProvider,
    val searchRepository: SearchRepository
) : PropertyTypesFilterContract.Interactor {

    /**
     * Filter references are read once from filters at construction and shared with whatever else
     * holds that Filters instance.
     */
    val propertyTypeLiveFilters = filters.propertyTypeLiveFilters
    val propertyTypeFinalFilters = filters.propertyTypeFinalFilters
    val notDormitoryFilter = filters.notDormitoryFilter
    val notSoldOutFilter = filters.notSoldOutFilter

    /**
     * Keys here must match those chosen in propertyTypeFiltersByKey, because getValue throws for a
     * missing key.
     */
    val titles = mapOf(
        0 to stringProvider.getString(R.string.hl_filter_hotels),
        1 to stringProvider.getString(R.string.hl_filter_hostels),
        2 to stringProvider.getString(R.string.hl_filter_apartments),
        3 to stringProvider.getString(R.string.hl_filter_villas)
    )
    val icons = mapOf(
        0 to R.drawable.hl_ic_property_type_hotel,
        1 to R.drawable.hl_ic_property_type_hostel,
        2 to R.drawable.hl_ic_property_type_apartment,
        3 to R.drawable.hl_ic_property_type_villa
    )
    /**
     * Property types whose filters stay usable while the search is not final yet
     */
    val liveEnabledPropertyTypes = setOf(0, 1, 2)

    /**
     * Final filters are placed before live ones, so when both kinds are available for the same
     * type, associateBy keeps the live filter. For example, with an available final HotelFilter
     * and an available live HotelFilter, key 0 maps to the live one. An available filter of any
     * other class throws, and toSortedMap orders the rows by key.
     */
    fun propertyTypeFiltersByKey(): SortedMap<Int, SerializableFilterWithoutParams<*>> {
        val propertyTypeFilters = propertyTypeFinalFilters.items.asSequence()
            .filter { it.getState() == AVAILABLE } +
                propertyTypeLiveFilters.items.asSequence()
                    .filter { it.getState() == AVAILABLE }
        return propertyTypeFilters
            .associateBy(
                keySelector = { filter ->
                    when (filter) {
                        is PropertyTypeLiveFilter.HotelFilter, is PropertyTypeFinalFilter.HotelFilter -> 0
                        is PropertyTypeLiveFilter.HostelFilter, is PropertyTypeFinalFilter.HostelFilter -> 1
                        is PropertyTypeLiveFilter.ApartmentFilter, is PropertyTypeFinalFilter.ApartmentFilter -> 2
                        is PropertyTypeLiveFilter.VillaFilter, is PropertyTypeFinalFilter.VillaFilter -> 3
                        else -> throw IllegalArgumentException("Invalid property type filter $filter")
                    }
                },
                valueTransform = { it }
            )
            .toSortedMap()
    }

    /**
     * combineLatest emits only after all five sources have emitted once. The dormitory and
     * sold-out values are ignored here, but their emissions still trigger a rebuild, which reads
     * isEnabled directly.
     */
    override fun viewModel(): Observable<PropertyTypesFilterViewModel> =
        Observables.combineLatest(
            searchRepository.searchStream,
            propertyTypeLiveFilters.observe(),
            propertyTypeFinalFilters.observe(),
            notDormitoryFilter.observe(),
            notSoldOutFilter.observe()
        ) { search: Search,
            propertyTypeLiveFilterGroup,
            propertyTypeFinalFilterGroup,
            _,
            _ ->
            when {
                (propertyTypeLiveFilterGroup.getState() == NOT_INITIALIZED &&
                    propertyTypeFinalFilterGroup.getState() == NOT_INITIALIZED) ->
                    createNotInitializedViewModel(search)
                else -> createInitializedViewModel(search)
            }
        }

    /**
     * Lists only the available property types, so the row count can range from zero to four.
     */
    fun createInitializedViewModel(search: Search): PropertyTypesFilterViewModel {
        val propertyTypes = propertyTypeFiltersByKey().map { (key, filter) ->
            PropertyTypesFilterViewModel.PropertyType(
                key = key.toString(),
                title = titles.getValue(key),
                icon = icons.getValue(key),
                checked = filter.isEnabled(),
                state = when {
                    // This check smart-casts search to Results, which lets the next branch read
                    // isFinal. With results that are not final, keys 0 to 2 are ENABLED and key 3
                    // is LOADING.
                    search !is Results -> DISABLED
                    !search.isFinal && key !in liveEnabledPropertyTypes -> LOADING
                    else -> ENABLED
                }
            )
        }
        val isNotDormitoryEnabled = notDormitoryFilter.isEnabled()
        val isNotSoldOutEnabled = notSoldOutFilter.isEnabled()
        // Unlike the rows, both exclusion toggles wait for final results before they become
        // ENABLED.
        val state = when {
            search !is Results -> DISABLED
            search.isFinal -> ENABLED
            else -> LOADING
        }
        return PropertyTypesFilterViewModel(
            propertyTypes = propertyTypes,
            excludeDormitories = isNotDormitoryEnabled,
            excludeSoldOutProperties = isNotSoldOutEnabled,
            excludePropertiesState = state
        )
    }

    fun createNotInitializedViewModel(search: Search): PropertyTypesFilterViewModel {
        // Shows all four titles in insertion order, unchecked and disabled, because no filter
        // exists yet to back them.
        val propertyTypes = titles.map { (key, title) ->
            val icon = icons.getValue(key)
            PropertyTypesFilterViewModel.PropertyType(
                key = key.toString(),
                title = title,
                icon = icon,
                checked = false,
                state = DISABLED
            )
        }
        // Final results with uninitialized groups give DISABLED, not ENABLED.
        val state = if (search is Results && !search.isFinal) LOADING else DISABLED
        return PropertyTypesFilterViewModel(
            propertyTypes = propertyTypes,
            excludeDormitories = notDormitoryFilter.isEnabled(),
            excludeSoldOutProperties = notSoldOutFilter.isEnabled(),
            excludePropertiesState = state
        )
    }

    override fun togglePropertyType(propertyType: String) {
        // Throws NumberFormatException for a non-numeric key, and NoSuchElementException when that
        // type has no available filter.
        val filter = propertyTypeFiltersByKey().getValue(propertyType.toInt())
        filter.toggle()
    }

    override fun toggleExcludeDormitories(toggle: Boolean) {
        // Sets the given value instead of flipping it, unlike the property type toggle above.
        notDormitoryFilter.setEnabled(toggle)
    }

    override fun toggleExcludeSoldOutProperties(toggle: Boolean) {
        notSoldOutFilter.setEnabled(toggle)
    }

    private companion object
}
