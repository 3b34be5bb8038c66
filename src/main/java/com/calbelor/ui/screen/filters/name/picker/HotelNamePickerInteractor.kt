/*
 * Turns query text into picker view models. Typed text is debounced and matched against hotels
 * from search results. A non-blank submit stores the name in the hotel name filter and emits
 * Close. The output starts with the current filter name, followed by search view models
 * interleaved with Close.
 */
package com.calbelor.ui.screen.filters.name.picker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class HotelNamePickerInteractor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers
) : HotelNamePickerContract.Interactor {

    private val hotelNameFilter = filters.hotelNameFilter

    override fun viewModel(queryChanges: Observable<String>, querySubmits: Observable<String>): Observable<HotelNamePickerViewModel> {
        // Waits 300 ms of quiet on the computation scheduler and skips a query equal to the
        // previous one. switchMapSingle discards a pending lookup once a newer query arrives.
        val searchViewModel = queryChanges
            .debounce(DELAY_MS, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .distinctUntilChanged()
            .switchMapSingle(::hotelFilterObservable)
            .map(::toSearchViewModel)
        // This throws IllegalStateException if the filter has no params when viewModel is called.
        // The name is read once, at that moment.
        val hotelName = checkNotNull(hotelNameFilter.params).hotelName
        return searchViewModel
            .startWith(HotelNamePickerViewModel.Initial(hotelName))
            .mergeWith(
                querySubmits.filter { it.isNotBlank() }
                    .doOnNext { value ->
                        hotelNameFilter.params = HotelNameFilter.Params(value)
                    }
                    .map { HotelNamePickerViewModel.Close }
            )
    }

    /**
     * Uses the first Results value from searchStream, sorts its hotels by name, then keeps those
     * whose name or latinName contains the query, ignoring case. An empty query keeps every hotel,
     * because contains("") is true.
     */
    fun hotelFilterObservable(query: String): Single<List<GodHotel>> {
        return searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .take(1)
            .map { it.hotels.sortedBy { god -> god.hotel.name } }
            .flatMap { Observable.fromIterable(it) }
            .filter { god ->
                god.hotel.name.contains(query, ignoreCase = true) ||
                        god.hotel.latinName.contains(query, ignoreCase = true)
            }
            .toList()
    }

    /**
     * Keeps only each hotel's id and name, in the sorted order.
     */
    fun toSearchViewModel(hotels: List<GodHotel>): HotelNamePickerViewModel {
        return HotelNamePickerViewModel.Search(hotels.map { HotelNamePickerViewModel.Search.SearchItem(it.hotel.id, it.hotel.name) })
    }

    private companion object {
        private const val DELAY_MS = 300L
    }
}
