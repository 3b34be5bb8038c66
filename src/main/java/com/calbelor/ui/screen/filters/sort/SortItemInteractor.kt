/*
 * Turns the current search state and sort settings into a view model for the sort filter item.
 * Each time either the search stream or the sort type emits, combineLatest rebuilds the model. A
 * search that is Results and final yields an Initialized model read from the current sort; any
 * other search state yields a NotInitialized placeholder titled with the rank label.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.core.R
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.title
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class SortItemInteractor(
    private val sort: Sort,
    private val strings: StringProvider,
    private val searchRepository: SearchRepository
) : SortItemContract.Interactor {

    override fun viewModel(): Observable<SortItemViewModel> {
        // combineLatest emits only after both streams have produced a value. The emitted sort type
        // is ignored and sort.type is read instead, so that emission only triggers a rebuild.
        return Observable.combineLatest(
            searchRepository.searchStream,
            sort.observeSortType(),
            BiFunction<Search, Sort.Type, SortItemViewModel> { search, _ ->
                if (search is Search.Results && search.isFinal) {
                    createInitializedViewModel()
                } else {
                    createNotInitializedViewModel(search)
                }
            }
        )
    }

    fun createInitializedViewModel(): SortItemViewModel {
        return SortItemViewModel.Initialized(
            title = titleOf(sort.type),
            enabled = !sort.inInitialState(),
            showLocationPin = sort.type is Sort.Type.ByDistance
        )
    }

    fun createNotInitializedViewModel(search: Search): SortItemViewModel {
        return SortItemViewModel.NotInitialized(
            title = strings.getString(R.string.hl_sort_rank),
            isLoading = search is Search.Results && !search.isFinal
        )
    }

    fun titleOf(type: Sort.Type): String {
        return when (type) {
            is Sort.Type.ByDistance -> type.distanceTarget.title(strings)
            Sort.Type.ByRank -> strings.getString(R.string.hl_sort_rank)
            Sort.Type.ByDiscount -> strings.getString(R.string.hl_sort_discount)
            Sort.Type.ByReviewsCount -> strings.getString(R.string.hl_sort_popularity)
            Sort.Type.ByPrice -> strings.getString(R.string.hl_sort_price)
            Sort.Type.ByRating -> strings.getString(R.string.hl_sort_rating)
            Sort.Type.ByTrendingSpeed -> strings.getString(R.string.hl_sort_trending_speed)
        }
    }
}
