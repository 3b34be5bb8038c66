/*
 * Builds the chains filter's multi-choice model from the chain filter state, the search stream and
 * the filtered hotel count, and writes user toggles back onto the chain filter items. viewModel
 * rebuilds the model whenever a source emits, using prepareItemModels to lay out items from
 * chainFilters.items. toggleItem changes the enabled flags on those same items, either one chain
 * by key or every chain for the select-all key.
 */
package com.calbelor.ui.screen.filters.chain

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

class ChainsFilterInteractor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    private val strings: StringProvider
) : ChainsFilterContract.Interactor {

    private val chainFilters = filters.chainFilters

    /**
     * combineLatest emits nothing until all three sources have emitted once; after that, any
     * emission rebuilds the whole model from the current item state. Items are shown only for
     * Search.Results while the filter is AVAILABLE; anything else yields NotInitialized.
     */
    override val viewModel: Observable<MultiChoiceFilterModel> =
        Observables.combineLatest(
            chainFilters.observe(),
            searchRepository.searchStream,
            filtersInteractor.viewModel().ofType(FiltersViewModel.FiltersResult.FilteredHotelsCount::class.java)
        ) { chainsFilter, search, hotelsCountResult ->
            if (search is Search.Results && chainsFilter.getState() == Filter.State.AVAILABLE) {
                MultiChoiceFilterModel.Initialized(
                    filteredHotelsCount = hotelsCountResult,
                    items = prepareItemModels()
                )
            } else {
                createNotInitializedViewModel(search)
            }
        }

    // Named chains first, unnamed ones at the end, with a "select all" item on top.
    fun prepareItemModels(): List<MultiChoiceFilterModel.BaseItem> {
        val names = ArrayList<MultiChoiceFilterModel.BaseItem>()
        val unknowns = ArrayList<MultiChoiceFilterModel.BaseItem>()

        for (item in chainFilters.items) {
            if (item.chain.isNotEmpty()) {
                names += MultiChoiceFilterModel.Item(item.chain, item.chain, item.isEnabled())
            } else {
                // Each unnamed chain gets its own Group separator before it and the shared unknown
                // label as its text.
                unknowns += MultiChoiceFilterModel.Group
                unknowns += MultiChoiceFilterModel.Item(
                    key = item.chain,
                    text = strings.getString(R.string.hl_chain_unknown),
                    checked = item.isEnabled()
                )
            }
        }

        names += unknowns

        names.add(0, MultiChoiceFilterModel.Group)
        val text = strings.getString(com.calbelor.strings.R.string.hl_select_all)
        // The items are counted before select-all is inserted, so select-all does not count
        // itself. Example: A on, B off and one unnamed chain on gives 2 of 3, so select-all is
        // unchecked, and the final order is Group, select-all, Group, A, B, Group, unknown. With
        // no chains, 0 equals 0 and select-all is checked.
        val checkedItemsCount = names.count { it is MultiChoiceFilterModel.Item && it.checked }
        val allItemsCount = names.count { it is MultiChoiceFilterModel.Item }
        val isChecked = checkedItemsCount == allItemsCount
        names.add(0, MultiChoiceFilterModel.Item(SELECT_ALL_KEY, text, isChecked))
        names.add(0, MultiChoiceFilterModel.Group)

        return names
    }

    fun createNotInitializedViewModel(search: Search): MultiChoiceFilterModel {
        // Reports loading only while results are still arriving. Non-Results searches, and final
        // results with an unavailable filter, report not loading.
        val isLoading = search is Search.Results && !search.isFinal
        return MultiChoiceFilterModel.NotInitialized(isLoading)
    }

    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        if (item.key == SELECT_ALL_KEY) {
            for (chainItem in chainFilters.items) {
                chainItem.setEnabled(item.checked)
            }
        } else {
            // Only the first chain whose name equals the key changes; a key with no match is
            // ignored.
            chainFilters.items.firstOrNull { it.chain == item.key }?.setEnabled(item.checked)
        }
    }

    companion object {
        private const val SELECT_ALL_KEY: String = "key_select_all"
    }
}
