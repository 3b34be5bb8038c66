/*
 * Builds rating filter view models from the rating filter and the search stream, and writes rating
 * choices back to the filter. After both sources have emitted once, each emission from either
 * source gives an Initialized model when the filter state is AVAILABLE and NotInitialized
 * otherwise. A relay merged into that stream adds models pushed directly.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.sdk.SearchRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter

import io.reactivex.rxkotlin.Observables

open class RatingFilterInteractor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : RatingFilterContract.Interactor {

    /**
     * Carries models pushed outside the combined stream. A PublishRelay reaches only subscribers
     * present at the moment accept is called.
     */
    private val viewModelRelay = PublishRelay.create<RatingFilterViewModel>()
    private val ratingFilter = filters.ratingFilter

    override fun viewModel() = viewModelRelay.mergeWith(
        Observables.combineLatest(
            ratingFilter.observe(),
            searchRepository.searchStream
        ) { filterWithState, _ ->
            if (filterWithState.getState() == Filter.State.AVAILABLE) {
                createInitializedViewModel()
            } else {
                RatingFilterViewModel.NotInitialized
            }
        }
    )

    /**
     * Throws IllegalStateException when the filter has no params.
     */
    fun createInitializedViewModel() = RatingFilterViewModel.Initialized(
        isEnabled = ratingFilter.isEnabled(),
        minRating = checkNotNull(ratingFilter.params).minRating
    )

    override fun changeMinRating(minRating: Int) {
        // Setting the same value emits nothing from the filter, so push the current state directly
        if (checkNotNull(ratingFilter.params).minRating == minRating) {
            viewModelRelay.accept(createInitializedViewModel())
        }
        ratingFilter.params = RatingFilter.Params(minRating)
    }

    override fun resetRatingFilter() = ratingFilter.reset()
}
