/*
 * Combines the hotel amenity filter group with the search stream into view models, and applies the
 * view's toggles back to the filters. Each amenity filter class maps to a fixed integer key. That
 * key, as a string, is the item id the view sends back to toggleItem. When the latest search is
 * Results and the group is AVAILABLE, only the available filters are listed, in key order, each
 * with its enabled state. Otherwise every title is listed unchecked.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.ChildrenCareFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HotelAmenityFilter
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The hotel amenity toggles: each amenity the results offer, under a fixed key; until the
 * search has results they are shown unchecked and disabled.
 */
class HotelAmenitiesFilterInteractor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : HotelAmenitiesFilterContract.Interactor {

    /**
     * These values set both the display order, through the sorted map, and the ids that travel
     * through the view, so changing one changes both.
     */
    private companion object {
        private const val KEY_PARKING = 0
        private const val KEY_POOL = 1
        private const val KEY_RESTAURANT = 2
        private const val KEY_FITNESS = 3
        private const val KEY_SPA = 4
        private const val KEY_RECEPTION = 5
        private const val KEY_PETS = 6
        private const val KEY_LAUNDRY = 7
        private const val KEY_ACCESSIBILITY = 8
        private const val KEY_CHILDREN_CARE = 9
        private const val KEY_PRIVATE_BEACH = 10
    }

    private val hotelAmenityFilters: HotelAmenityFilters = filters.hotelAmenityFilters

    /**
     * Each title is fetched once, when the interactor is built. mapOf keeps insertion order, so
     * the not-initialized model lists all eleven titles in key order.
     */
    private val titles = mapOf(
        KEY_PARKING to stringProvider.getString(R.string.hl_filter_parking),
        KEY_POOL to stringProvider.getString(R.string.hl_filter_pool),
        KEY_RESTAURANT to stringProvider.getString(R.string.hl_filter_restaurant),
        KEY_FITNESS to stringProvider.getString(R.string.hl_filter_fitness),
        KEY_SPA to stringProvider.getString(R.string.hl_filter_spa),
        KEY_RECEPTION to stringProvider.getString(R.string.hl_filter_reception),
        KEY_PETS to stringProvider.getString(R.string.hl_filter_pets),
        KEY_LAUNDRY to stringProvider.getString(R.string.hl_filter_laundry),
        KEY_ACCESSIBILITY to stringProvider.getString(R.string.hl_filter_accessibility),
        KEY_CHILDREN_CARE to stringProvider.getString(R.string.hl_filter_children_care),
        KEY_PRIVATE_BEACH to stringProvider.getString(R.string.hl_filter_private_beach)
    )

    /**
     * combineLatest emits only after both sources have emitted at least once. After that it
     * rebuilds the whole view model whenever either source emits.
     */
    override fun viewModel(): Observable<HotelAmenitiesFilterViewModel> =
        Observables.combineLatest(hotelAmenityFilters.observe(), searchRepository.searchStream) { filterGroup, search ->
            if (search is Search.Results && filterGroup.getState() == Filter.State.AVAILABLE) {
                createInitializedViewModel()
            } else {
                // An Initial, Progress, Error or Canceled search, or a group in any state other
                // than AVAILABLE, ends up here.
                createNotInitializedViewModel()
            }
        }

    /**
     * If two filters shared a key, associateBy would keep the last one. toSortedMap orders the
     * entries by key, so pool (1) comes before spa (4).
     */
    private fun filtersByKey(): Map<Int, HotelAmenityFilter> =
        hotelAmenityFilters.availableFilters().associateBy { key(it) }.toSortedMap()

    /**
     * Any other filter class throws. Inside viewModel() that exception ends the stream at the
     * presenter's onError.
     */
    private fun key(filter: HotelAmenityFilter): Int = when (filter) {
        is ParkingFilter -> KEY_PARKING
        is PoolFilter -> KEY_POOL
        is RestaurantFilter -> KEY_RESTAURANT
        is FitnessFilter -> KEY_FITNESS
        is SpaFilter -> KEY_SPA
        is TwentyFourHoursReceptionFilter -> KEY_RECEPTION
        is PetsAllowedFilter -> KEY_PETS
        is LaundryFilter -> KEY_LAUNDRY
        is AccessibilityFilter -> KEY_ACCESSIBILITY
        is ChildrenCareFilter -> KEY_CHILDREN_CARE
        is PrivateBeachFilter -> KEY_PRIVATE_BEACH
        else -> throw IllegalArgumentException("Unknown hotel amenity filter: $filter")
    }

    /**
     * titles.getValue can't miss here, because key() returns only keys that titles holds.
     */
    private fun createInitializedViewModel() = HotelAmenitiesFilterViewModel(
        items = filtersByKey().map { (key, filter) ->
            HotelAmenitiesFilterViewModel.Item(key.toString(), titles.getValue(key), filter.isEnabled())
        },
        state = HotelAmenitiesFilterViewModel.State.ENABLED
    )

    /**
     * Keys go out as strings, so KEY_SPA becomes "4", the same ids the initialized model uses.
     */
    private fun createNotInitializedViewModel() = HotelAmenitiesFilterViewModel(
        items = titles.map { (key, title) -> HotelAmenitiesFilterViewModel.Item(key.toString(), title, false) },
        state = HotelAmenitiesFilterViewModel.State.DISABLED
    )

    /**
     * item is a key from the view model; toggles the available filter under it.
     */
    override fun toggleItem(item: String) {
        // The id is parsed back to an int and looked up among the filters available now. A
        // non-numeric id throws NumberFormatException. A key whose filter is not available now
        // throws NoSuchElementException from getValue.
        filtersByKey().getValue(item.toInt()).toggle()
    }
}
