/*
 * Builds the sort options offered for the current search and records the chosen one. getItemsList
 * reads the stored SortType and marks the matching option as selected. Which options appear
 * depends on the build's app type and on the search parameters. setSortingType sends a statistics
 * event and then stores the type in SearchDataRepository.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.ixdelia.utils.BuildInfo
import ru.cyvatix.base.R
import ru.cyvatix.proposal.SortType
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.results.stats.ResultsStatistics
import ru.cyvatix.statistics.event.ResultsEvent
import ru.cyvatix.utils.AppBuildInfo

class SortingPickerInteractor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val resultsStatistics: ResultsStatistics,
    private val appBuildInfo: AppBuildInfo
) : SortingPickerContract.Interactor {

    override fun setSortingType(type: SortType) {
        resultsStatistics.sendEvent(ResultsEvent.Sorting(type))
        searchDataRepository.setSortingType(type)
    }

    override fun getItemsList(): List<SortingPickerItem> {
        val sortingType = searchDataRepository.getSortingType()
        val sortingPickerItems = ArrayList<SortingPickerItem>()
        // In an SDK build BestByPrice is left out, so the list starts with ByPrice.
        if (appBuildInfo.appType != BuildInfo.AppType.SDK) {
            sortingPickerItems.add(SortingPickerItem(SortType.BestByPrice, R.string.sorting_best_by_price, sortingType == SortType.BestByPrice))
        }
        sortingPickerItems.add(SortingPickerItem(SortType.ByPrice, R.string.sorting_by_price, sortingType == SortType.ByPrice))
        sortingPickerItems.add(SortingPickerItem(SortType.ByDuration, R.string.sorting_by_duration, sortingType == SortType.ByDuration))
        sortingPickerItems.add(SortingPickerItem(SortType.ByRating, R.string.sorting_by_rating, sortingType == SortType.ByRating))
        // The return-leg options are offered only for two-way flights.
        if (searchParamsRepository.isTwoWayFlight) {
            sortingPickerItems.add(SortingPickerItem(SortType.ByDepartureOnReturn, R.string.sorting_by_departure_on_return, sortingType == SortType.ByDepartureOnReturn))
            sortingPickerItems.add(SortingPickerItem(SortType.ByArrivalOnReturn, R.string.sorting_by_arrival_on_return, sortingType == SortType.ByArrivalOnReturn))
        }
        // Departure and arrival are dropped for complex searches. For example, a one-way simple
        // search in a non-SDK build yields six options: BestByPrice, ByPrice, ByDuration,
        // ByRating, ByDeparture and ByArrival. A two-way complex search in an SDK build yields
        // five: ByPrice, ByDuration, ByRating, ByDepartureOnReturn and ByArrivalOnReturn.
        if (!searchParamsRepository.isComplexSearch) {
            sortingPickerItems.add(SortingPickerItem(SortType.ByDeparture, R.string.sorting_by_departure, sortingType == SortType.ByDeparture))
            sortingPickerItems.add(SortingPickerItem(SortType.ByArrival, R.string.sorting_by_arrival, sortingType == SortType.ByArrival))
        }
        // If the stored type is not among the options offered, no item is marked selected.
        return sortingPickerItems
    }
}
