/*
 * Builds the hotel name filter's view model again each time the filter or the search stream emits,
 * and resets the filter when cleared.
 */
package com.calbelor.ui.screen.filters.name

import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class HotelNameFilterInteractor(
    filters: Filters,
    private val searchRepository: SearchRepository,
) : HotelNameFilterContract.Interactor {

    private val hotelNameFilter = filters.hotelNameFilter

    override fun viewModel(): Observable<HotelNameFilterViewModel> {
        // combineLatest emits only after both sources have emitted at least once. The search value
        // is ignored and only triggers a rebuild. A filter that is not AVAILABLE yields
        // NotInitialized.
        return Observables
            .combineLatest(hotelNameFilter.observe(), searchRepository.searchStream) { filter, _ ->
                if (filter.getState() == Filter.State.AVAILABLE) {
                    createInitializedViewModel()
                } else {
                    HotelNameFilterViewModel.NotInitialized
                }
            }
    }

    fun createInitializedViewModel(): HotelNameFilterViewModel {
        return HotelNameFilterViewModel.Initialized(
            checkNotNull(hotelNameFilter.params).hotelName
        )
    }

    override fun clear() {
        hotelNameFilter.reset()
    }
}
