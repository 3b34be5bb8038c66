/*
 * Builds the room amenity filter's view model from the room amenity filter group and the current
 * search, and applies toggles back to that group. Each amenity has a fixed integer key that sets
 * the item order, looks up the item's title, and travels to the view as a string. toggleItem
 * parses that string back to find the filter. viewModel emits again whenever either the filter
 * group or the search stream changes.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.rxkotlin.Observables

class RoomAmenitiesFilterInteractor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : RoomAmenitiesFilterContract.Interactor {

    /**
     * These keys set the display order, since both builders emit items in ascending key order; for
     * example, private bathroom (0) comes before WiFi (4).
     */
    private companion object {
        private const val KEY_PRIVATE_BATHROOM = 0
        private const val KEY_BED_TYPE_DOUBLE = 1
        private const val KEY_BED_TYPE_TWIN = 2
        private const val KEY_PRIVATE_POOL = 3
        private const val KEY_WIFI = 4
        private const val KEY_AIR_CONDITIONING = 5
        private const val KEY_HAIRDRYER = 6
        private const val KEY_TV = 7
        private const val KEY_VIEW = 8
        private const val KEY_SAFE = 9
        private const val KEY_SMOKING = 10
    }

    private val roomAmenityFilters: RoomAmenityFilters = filters.roomAmenityFilters

    /**
     * Titles are resolved once, at construction. mapOf keeps insertion order, and here that order
     * matches ascending key order.
     */
    private val titles = mapOf(
        KEY_PRIVATE_BATHROOM to stringProvider.getString(R.string.hl_filter_private_bathroom),
        KEY_BED_TYPE_DOUBLE to stringProvider.getString(R.string.hl_filter_bed_type_double),
        KEY_BED_TYPE_TWIN to stringProvider.getString(R.string.hl_filter_bed_type_twin),
        KEY_PRIVATE_POOL to stringProvider.getString(R.string.hl_filter_private_pool),
        KEY_WIFI to stringProvider.getString(R.string.hl_hotel_room_option_wifi),
        KEY_AIR_CONDITIONING to stringProvider.getString(R.string.hl_filter_condition),
        KEY_HAIRDRYER to stringProvider.getString(R.string.hl_filter_hairdyer),
        KEY_TV to stringProvider.getString(R.string.hl_filter_tv),
        KEY_VIEW to stringProvider.getString(R.string.hl_filter_view),
        KEY_SAFE to stringProvider.getString(R.string.hl_filter_safe),
        KEY_SMOKING to stringProvider.getString(R.string.hl_filter_smoking)
    )

    /**
     * combineLatest waits until both streams have emitted, then rebuilds on every later emission
     * of either one. Real filter items appear only when the search has results and the group is
     * AVAILABLE; otherwise a placeholder list is built.
     */
    override fun viewModel() =
        Observables.combineLatest(roomAmenityFilters.observe(), searchRepository.searchStream)
            { filterGroup, search ->
                return@combineLatest if (search is Search.Results && filterGroup.getState() == Filter.State.AVAILABLE)
                    createInitializedViewModel()
                else
                    createNotInitializedViewModel(search)
            }

    fun createInitializedViewModel(): RoomAmenitiesFilterViewModel {
        // Keys each available filter by its type. The when has no else branch, so a new filter
        // type needs a branch here and in toggleItem. associateBy keeps the last filter when two
        // share a key, and toSortedMap orders the entries by key.
        val filterMap = roomAmenityFilters.availableFilters().associateBy {
            when (it) {
                is AirConditioningFilter -> KEY_AIR_CONDITIONING
                is HairdryerFilter -> KEY_HAIRDRYER
                is PrivateBathroomFilter -> KEY_PRIVATE_BATHROOM
                is DoubleBedFilter -> KEY_BED_TYPE_DOUBLE
                is TwinBedsFilter -> KEY_BED_TYPE_TWIN
                is PrivatePoolFilter -> KEY_PRIVATE_POOL
                is SafeFilter -> KEY_SAFE
                is SmokingAllowedFilter -> KEY_SMOKING
                is TvFilter -> KEY_TV
                is ViewFilter -> KEY_VIEW
                is WiFiFilter -> KEY_WIFI
            }
        }.toSortedMap()
        // Only filters the group reports as available become items, so the list can be shorter
        // than titles. For example, if only TV and safe are available, the items are "7" then "9",
        // each checked as its filter reports.
        return RoomAmenitiesFilterViewModel(
            items = filterMap.map { (key, filter) ->
                RoomAmenitiesFilterViewModel.Item(
                    key = key.toString(),
                    title = titles.getValue(key),
                    checked = filter.isEnabled()
                )
            },
            state = RoomAmenitiesFilterViewModel.State.ENABLED
        )
    }

    /**
     * Builds a placeholder list of every title except the two bed types, all unchecked, in key
     * order 0, then 3 through 10.
     */
    fun createNotInitializedViewModel(search: Search): RoomAmenitiesFilterViewModel {
        // State is LOADING while a results search is not yet final. It is DISABLED for any other
        // search, including a final results search whose filter group is not AVAILABLE.
        return RoomAmenitiesFilterViewModel(
            items = titles.filterNot {
                it.key == KEY_BED_TYPE_DOUBLE || it.key == KEY_BED_TYPE_TWIN
            }.map { (key, title) ->
                RoomAmenitiesFilterViewModel.Item(
                    key = key.toString(),
                    title = title,
                    checked = false
                )
            },
            state = if (search is Search.Results && !search.isFinal)
                RoomAmenitiesFilterViewModel.State.LOADING
            else
                RoomAmenitiesFilterViewModel.State.DISABLED
        )
    }

    /**
     * Rebuilds the same key-to-filter map as createInitializedViewModel, then toggles the filter
     * for the parsed key. A non-numeric string makes toInt throw NumberFormatException, and a key
     * with no available filter makes getValue throw NoSuchElementException.
     */
    override fun toggleItem(item: String) {
        roomAmenityFilters.availableFilters().associateBy {
            when (it) {
                is AirConditioningFilter -> KEY_AIR_CONDITIONING
                is HairdryerFilter -> KEY_HAIRDRYER
                is PrivateBathroomFilter -> KEY_PRIVATE_BATHROOM
                is DoubleBedFilter -> KEY_BED_TYPE_DOUBLE
                is TwinBedsFilter -> KEY_BED_TYPE_TWIN
                is PrivatePoolFilter -> KEY_PRIVATE_POOL
                is SafeFilter -> KEY_SAFE
                is SmokingAllowedFilter -> KEY_SMOKING
                is TvFilter -> KEY_TV
                is ViewFilter -> KEY_VIEW
                is WiFiFilter -> KEY_WIFI
            }
        }.toSortedMap().getValue(item.toInt()).toggle()
    }
}
