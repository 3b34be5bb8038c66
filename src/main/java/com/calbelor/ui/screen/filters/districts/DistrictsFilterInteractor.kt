/*
 * Builds the districts filter's display model from three sources: the filter state, the search
 * stream and the filtered-hotels count. It also writes the user's toggles back to the district
 * items. Any emission from any source rebuilds the whole list from the current items.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.FiltersViewModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The districts of the current results as a multi-choice list: "all districts" first, then the
 * named districts, then the hotels without a district.
 */
class DistrictsFilterInteractor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    private val strings: StringProvider
) : DistrictsFilterContract.Interactor {

    private val districtFilters = filters.districtFilters

    /**
     * Emits only once all three sources have emitted. Filter results other than
     * FilteredHotelsCount are dropped by ofType, so they neither start nor refresh the model.
     */
    override val viewModel: Observable<MultiChoiceFilterModel> =
        Observables.combineLatest(
            districtFilters.observe(),
            searchRepository.searchStream,
            filtersInteractor.viewModel().ofType(FiltersViewModel.FiltersResult.FilteredHotelsCount::class.java)
        ) { districtsFilter, search, hotelsCountResult ->
            if (search is Search.Results && districtsFilter.getState() == Filter.State.AVAILABLE) {
                // Needs both results (partial or final) and an AVAILABLE filter; the items are
                // read fresh from districtFilters at this moment.
                MultiChoiceFilterModel.Initialized(
                    filteredHotelsCount = hotelsCountResult,
                    items = prepareItemModels()
                )
            } else {
                // The flag is true only while results are still coming (Results but not final);
                // any other search state, or an unavailable filter with final results, gives
                // false.
                MultiChoiceFilterModel.NotInitialized(search is Search.Results && !search.isFinal)
            }
        }

    /**
     * Worked example: A(id 3, on), unknown(id -1, off), B(id 5, on) gives [Group, All(off), Group,
     * A, B, Group, Unknown]. "All" is off because the unknown entry is off.
     */
    fun prepareItemModels(): List<MultiChoiceFilterModel.BaseItem> {
        val names = ArrayList<MultiChoiceFilterModel.BaseItem>()
        val unknowns = ArrayList<MultiChoiceFilterModel.BaseItem>()
        // Named districts keep their source order; unknown entries collect separately so they
        // always end up after the named ones.
        for (item in districtFilters.items) {
            val key = item.district.id.toString()
            if (item.district.id != UNKNOWN_DISTRICT_ID) {
                names += MultiChoiceFilterModel.Item(key, item.district.name, item.isEnabled())
            } else {
                // Each unknown entry gets its own Group separator in front of it.
                unknowns += MultiChoiceFilterModel.Group
                unknowns += MultiChoiceFilterModel.Item(key, strings.getString(R.string.hl_district_unknown), item.isEnabled())
            }
        }
        names += unknowns
        names.add(0, MultiChoiceFilterModel.Group)
        // Worked out before the select-all item is inserted, so it covers district items only;
        // with no districts, all() returns true and select-all appears checked.
        val allChecked = names.filterIsInstance<MultiChoiceFilterModel.Item>().all { it.checked }
        names.add(0, MultiChoiceFilterModel.Item(SELECT_ALL_KEY, strings.getString(R.string.hl_districts_all), allChecked))
        names.add(0, MultiChoiceFilterModel.Group)
        return names
    }

    /**
     * item.checked is applied as given, so the caller passes the new state. Select-all sets every
     * district, including the unknown one; a key that matches no district is ignored.
     */
    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        if (item.key == SELECT_ALL_KEY) {
            districtFilters.items.forEach { it.setEnabled(item.checked) }
        } else {
            districtFilters.items.firstOrNull { it.district.id.toString() == item.key }?.setEnabled(item.checked)
        }
    }

    companion object {
        /**
         * Cannot clash with district keys, since those are numeric ids turned into text.
         */
        private const val SELECT_ALL_KEY = "key_select_all"

        /**
         * The district that stands for hotels without one (see DistrictFilter).
         */
        private const val UNKNOWN_DISTRICT_ID = -1
    }
}
