/*
 * Builds the filter screen's view model by merging three streams: the filter rows to show, whether
 * filters and sort are at their defaults, and how many hotels remain after filtering. The row list
 * is rebuilt on each new search and each time the relay fires, which happens when the saved
 * snapshot of earlier filters is restored or dropped. Reset and restore calls change state held by
 * the filter, sort and repository objects, and the state and result streams observe that state
 * rather than this class.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.common.search.searchInfo
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class FiltersInteractor(

    val buildInfo: BuildInfo,
    val deviceInfo: DeviceInfo,
    val filters: Filters,
    val filtersRepository: FiltersRepository,
    val searchRepository: SearchRepository,
    val sort: Sort,
    val strings: StringProvider

) : FiltersContract.Interactor {

    /**
     * Has no initial value, so filtersContent prepends Unit with startWith; otherwise
     * combineLatest would hold back the row list until the first manual trigger.
     */
    val recalculateItemsTrigger = PublishRelay.create<Unit>()

    override fun viewModel(): Observable<FiltersViewModel> = Observable.merge(
        filtersContent(),
        filtersState(),
        filtersResult()
    )

    /**
     * Removing the card afterwards also deletes the snapshot and fires the relay, so the list is
     * rebuilt without the restore card.
     */
    override fun restoreFilters() {
        filtersRepository.restoreFiltersFromPreviousSearchSnapshot()
        removeRestoreFiltersCard()
    }

    override fun removeRestoreFiltersCard() {
        filtersRepository.removePreviousSearchFiltersSnapshot()
        recalculateItemsTrigger.accept(Unit)
    }

    override fun resetFilters() {
        filters.reset()
    }

    override fun resetSort() {
        sort.reset()
    }

    /**
     * Emits again when either the trigger fires or a new search arrives; the trigger's value is
     * ignored and only the latest search feeds prepareFiltersItems.
     */
    fun filtersContent(): Observable<FiltersViewModel.Content> = Observables.combineLatest(
        recalculateItemsTrigger.startWith(Unit),
        searchRepository.searchStream
    ) { _, search ->
        val items = prepareFiltersItems(search)
        FiltersViewModel.Content(items)
    }

    /**
     * Rows come out in a fixed order: restore card, sort on phones only, then each filter whose
     * state allows it. Most filters show in any state except NOT_AVAILABLE, but vibe and user
     * language need exactly AVAILABLE, so any other state hides them.
     */
    fun prepareFiltersItems(search: Search): List<FiltersItemModel> {
        var items = sequenceOf<FiltersItemModel>()
        if (shouldShowRestoreFiltersCard(search)) {
            items = items.plus(FiltersItemModel.RestoreFilters)
        }
        if (deviceInfo.isPhone) {
            items = items.plus(FiltersItemModel.SortItem)
        }
        if (filters.priceFilter.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.PriceFilter)
        }
        if (filters.ratingFilter.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.RatingFilter)
        }
        if (filters.distanceFilter.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.DistanceFilter)
        }
        if (filters.mealsFilters.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.MealsPaymentFilter)
        }
        if (shouldShowPropertyTypeFilter(filters)) {
            items = items.plus(FiltersItemModel.PropertyTypesFilter)
        }
        if (filters.starRatingFilters.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.StarRatingFilter)
        }
        if (filters.vibeFilters.getState() == Filter.State.AVAILABLE) {
            items = items.plus(FiltersItemModel.VibeFilter)
        }
        if (filters.roomAmenityFilters.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.RoomAmenitiesFilter)
        }
        if (filters.hotelAmenityFilters.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.HotelAmenitiesFilter)
        }
        if (filters.hotelNameFilter.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.HotelNameFilter)
        }
        if (filters.chainFilters.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.ChainsFilter)
        }
        if (filters.reviewsCountFilter.getState() != Filter.State.NOT_AVAILABLE) {
            items = items.plus(FiltersItemModel.ReviewsCountFilter)
        }
        if (filters.userLanguageFilter.getState() == Filter.State.AVAILABLE) {
            items = items.plus(FiltersItemModel.UserLanguageFilter)
        }

        // The advanced group (with its title) is shown only when at least one of its filters is
        var advancedItems = emptyList<FiltersItemModel>()
            .plus(FiltersItemModel.GroupTitle(strings.getString(R.string.hl_advanced_filters)))
        // If neither districts nor agencies qualifies, the list holds only the title and is
        // dropped; if only agencies qualifies, the title plus AgenciesFilter is appended.
        if (filters.districtFilters.getState() != Filter.State.NOT_AVAILABLE) {
            advancedItems = advancedItems.plus(FiltersItemModel.DistrictsFilter)
        }
        if (shouldShowAgenciesFilter(filters)) {
            advancedItems = advancedItems.plus(FiltersItemModel.AgenciesFilter)
        }
        if (filters.districtFilters.getState() != Filter.State.NOT_AVAILABLE || shouldShowAgenciesFilter(filters)) {
            items = items.plus(advancedItems)
        }
        return items.toList()
    }

    /**
     * Shows if either property type filter is exactly AVAILABLE, or if the dormitory or sold-out
     * filter is in any state other than NOT_AVAILABLE.
     */
    fun shouldShowPropertyTypeFilter(filters: Filters): Boolean = filters.propertyTypeFinalFilters.getState() == Filter.State.AVAILABLE
            || filters.propertyTypeLiveFilters.getState() == Filter.State.AVAILABLE
            || filters.notDormitoryFilter.getState() != Filter.State.NOT_AVAILABLE
            || filters.notSoldOutFilter.getState() != Filter.State.NOT_AVAILABLE

    /**
     * Needs META mode from the build or from the current search info, where a null search info
     * fails that check, and also an agency filter that is not NOT_AVAILABLE.
     */
    fun shouldShowAgenciesFilter(filters: Filters): Boolean {
        return (buildInfo.hotelsSearchMode == BuildInfo.HotelsSearchMode.META
                || searchRepository.searchInfo()?.searchMode == BuildInfo.HotelsSearchMode.META)
                && filters.agencyFilters.getState() != Filter.State.NOT_AVAILABLE
    }

    /**
     * Needs a repeated search and a stored snapshot. While the search is not a final Results the
     * card shows anyway; only final results also require the repository to confirm the snapshot
     * can be restored.
     */
    fun shouldShowRestoreFiltersCard(search: Search) = search.initialData.isRepeatedSearch()
            && filtersRepository.hasPreviousSearchFiltersSnapshot()
            && (search !is Search.Results
            || !search.isFinal
            || filtersRepository.canFiltersBeRestoredFromPreviousSearchSnapshot())

    /**
     * The negated isEnabled is read as "filters at their initial state"; nothing is emitted until
     * both sources have emitted once.
     */
    fun filtersState(): Observable<FiltersViewModel.FiltersState> = Observables.combineLatest(
        filters.observe().map { !filters.isEnabled() },
        sort.observeSortType().map { sort.inInitialState() }
    ) { isFiltersInInitialState, isSortInInitialState ->
        FiltersViewModel.FiltersState(isFiltersInInitialState, isSortInInitialState)
    }

    /**
     * switchMap drops the previous count subscription on each new search. For Results with
     * initialized filters it pairs the total with the filtered count, so 120 found and 35 left
     * gives FilteredHotelsCount(120, 35); otherwise FiltersNotAvailable is emitted once.
     */
    fun filtersResult(): Observable<FiltersViewModel.FiltersResult> = searchRepository.searchStream
        .switchMap { search ->
            if (search is Search.Results && filters.getState() != Filter.State.NOT_INITIALIZED) {
                filtersRepository.filteredAndSortedHotelsStream.map { filteredHotels ->
                    FiltersViewModel.FiltersResult.FilteredHotelsCount(search.hotels.size, filteredHotels.size)
                }
            } else {
                Observable.just(FiltersViewModel.FiltersResult.FiltersNotAvailable)
            }
        }

}
