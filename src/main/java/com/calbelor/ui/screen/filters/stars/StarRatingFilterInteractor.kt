/*
 * Builds the star rating view model from the shared filters, recomputing it whenever the filter
 * group or the search stream emits. The presenter subscribes to viewModel() and forwards user
 * toggles to toggleItem(). Those toggles change the items that the next emission reads back.
 */
package com.calbelor.ui.screen.filters.stars

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class StarRatingFilterInteractor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : StarRatingFilterContract.Interactor {

    private val starRatingFilters: StarRatingFilters = filters.starRatingFilters

    override fun viewModel(): Observable<StarRatingFilterViewModel> {
        // combineLatest emits only after both sources have emitted once. The search value is
        // ignored and only triggers a rebuild, so a new search refreshes the items even when the
        // filter group has not changed.
        return Observables.combineLatest(starRatingFilters.observe(), searchRepository.searchStream) { stateGroup, _ ->
            when (stateGroup.getState()) {
                // Only AVAILABLE yields real items; every other state falls back to disabled
                // placeholders.
                Filter.State.AVAILABLE -> createInitializedViewModel()
                else -> createNotInitializedViewModel()
            }
        }
    }

    fun createInitializedViewModel(): StarRatingFilterViewModel {
        return StarRatingFilterViewModel(
            items = starRatingFilters.items.map {
                StarRatingFilterViewModel.Item(
                    numStars = it.numStars,
                    checked = it.isEnabled()
                )
            },
            state = StarRatingFilterViewModel.State.ENABLED
        )
    }

    /**
     * Placeholder shown before the filter is available: five unchecked items for one to five
     * stars, marked DISABLED.
     */
    fun createNotInitializedViewModel(): StarRatingFilterViewModel {
        return StarRatingFilterViewModel(
            items = (1..5).map {
                StarRatingFilterViewModel.Item(
                    numStars = it,
                    checked = false
                )
            },
            state = StarRatingFilterViewModel.State.DISABLED
        )
    }

    override fun toggleItem(numStars: Int) {
        // first throws NoSuchElementException when no item has this star count; with two matching
        // items only the first is toggled.
        starRatingFilters.items.first { it.numStars == numStars }.toggle()
    }
}
