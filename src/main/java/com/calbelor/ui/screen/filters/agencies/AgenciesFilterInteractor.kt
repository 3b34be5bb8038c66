/*
 * Builds a multi-choice list model from the agency filter group and writes user toggles back into
 * it. The model re-emits whenever the group, the search or the filtered hotel count changes. It
 * lists items only when the group is available and the search has results. toggleItem maps an item
 * key back to one filter or to all of them.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.GateNameFilter
import com.calbelor.core.filters.filter.OfficialHotelWebsiteAgencyFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.FiltersViewModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class AgenciesFilterInteractor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    private val strings: StringProvider
) : AgenciesFilterContract.Interactor {

    private val agencyFilters: AgencyFilters = filters.agencyFilters

    /**
     * combineLatest emits nothing until each of the three sources has emitted once, and the count
     * source passes only FilteredHotelsCount results, so FiltersNotAvailable never reaches this
     * lambda.
     */
    override val viewModel: Observable<MultiChoiceFilterModel> = Observables.combineLatest(
        agencyFilters.observe(),
        searchRepository.searchStream,
        filtersInteractor.viewModel().ofType(FiltersViewModel.FiltersResult.FilteredHotelsCount::class.java)
    ) { filterGroup, search, count: FiltersViewModel.FiltersResult.FilteredHotelsCount ->
            if (search is Search.Results && filterGroup.getState() == Filter.State.AVAILABLE) {
                MultiChoiceFilterModel.Initialized(
                    filteredHotelsCount = count,
                    items = prepareItemModels()
                )
            } else {
                createNotInitializedViewModel(search)
            }
        }

    fun prepareItemModels(): List<MultiChoiceFilterModel.BaseItem> {

        // Each gate filter becomes one item, with its name as both key and label; toggleItem later
        // picks the first gate with a matching name.
        var items: MutableList<MultiChoiceFilterModel.BaseItem> = agencyFilters.items
            .asSequence()
            .filterIsInstance<GateNameFilter>()
            .map {
                MultiChoiceFilterModel.Item(
                    key = it.name,
                    text = it.name,
                    checked = it.isEnabled()
                )
            }
            .toMutableList()

        // first throws NoSuchElementException if the group holds no
        // OfficialHotelWebsiteAgencyFilter.
        if (agencyFilters.items.first { it is OfficialHotelWebsiteAgencyFilter }.getState() ==
            Filter.State.AVAILABLE) {
            items.add(MultiChoiceFilterModel.Group)
            items.add(
                MultiChoiceFilterModel.Item(
                    key = KEY_OFFICIAL_HOTEL_WEBSITE,
                    text = strings.getString(R.string.hl_official_hotel_websites),
                    checked = agencyFilters.items.first { it is OfficialHotelWebsiteAgencyFilter }.isEnabled()
                )
            )
        }

        // "Select all" is checked only when every item is checked
        items.add(0, MultiChoiceFilterModel.Group)
        // Example: three gate items with two checked, plus an unchecked official item, gives 2 of
        // 4 checked, so select all is unchecked; the count runs before select all itself is
        // inserted.
        items.add(
            0,
            MultiChoiceFilterModel.Item(
                key = KEY_SELECT_ALL,
                text = strings.getString(com.calbelor.strings.R.string.hl_select_all),
                checked = items.count { it is MultiChoiceFilterModel.Item && it.checked } ==
                    items.count { it is MultiChoiceFilterModel.Item }
            )
        )
        // Final order is Group, select all, Group, the gate items, then optionally Group and the
        // official item.
        items.add(0, MultiChoiceFilterModel.Group)
        return items
    }

    /**
     * Loading is shown only for search results that are not final; any other search state gives
     * isLoading false.
     */
    fun createNotInitializedViewModel(search: Search) = MultiChoiceFilterModel.NotInitialized(
        isLoading = search is Search.Results && !search.isFinal
    )

    override
    fun toggleItem(item: MultiChoiceFilterModel.Item) {
        when (item.key) {
            // Select all sets every filter in the group, gates and the official site alike, to the
            // toggled state.
            KEY_SELECT_ALL -> agencyFilters.items.forEach {
                it.setEnabled(item.checked)
            }
            KEY_OFFICIAL_HOTEL_WEBSITE -> {
                agencyFilters.items.first { it is OfficialHotelWebsiteAgencyFilter }.setEnabled(item.checked)
            }
            else -> {
                // Any other key is taken as a gate name, and first throws if no gate has that
                // name.
                agencyFilters.items.asSequence()
                    .filterIsInstance<GateNameFilter>()
                    .first { it.name == item.key }
                    .setEnabled(item.checked)
            }
        }

    }

    private companion object {
        const val KEY_SELECT_ALL = "key_select_all"
        const val KEY_OFFICIAL_HOTEL_WEBSITE = "official_hotel_website"
    }
}
