/*
 * Keeps one set of hotel filters and one sort order in step with the search stream, and publishes
 * the filtered, sorted hotels and the price data through relays. Search events drive the
 * lifecycle: Initial builds a new FiltersImpl and SortImpl pair and starts five Rx pipelines in
 * filterDisposables, Results feeds the filters, and Canceled clears those pipelines and swaps in
 * fresh relays. Filtered hotels pass through filteredHotelsStream into the sorting pipeline. Each
 * final result saves the filter and sort state to preferences, and callers can check and restore
 * the snapshot that was loaded when the filters were created.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.filters.FiltersPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationType
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class FiltersRepositoryImpl(
    private val developerPreferences: DeveloperPreferences,
    private val favoritesRepository: FavoritesRepository,
    private val filtersPreferences: FiltersPreferences,
    private val profilePreferences: ProfilePreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
) : FiltersRepository {

    /**
     * Null until the first Initial event, or until the first replayed in-progress event, and null
     * again after Canceled; callers must handle null.
     */
    override var filters: FiltersImpl? = null
        private set

    override var sort: SortImpl? = null
        private set

    /**
     * destroyFilters replaces this relay, so a reference taken before a cancel keeps the old
     * instance and its last value.
     */
    override var filteredAndSortedHotelsStream: BehaviorRelay<List<GodHotel>> = BehaviorRelay.create()
        private set

    override var priceFilterDataStream: BehaviorRelay<List<Double>> = BehaviorRelay.create()
        private set

    /**
     * Private hand-off from the filtering pipeline to the sorting pipeline; it is replaced along
     * with the public relays.
     */
    private var filteredHotelsStream: BehaviorRelay<List<GodHotel>> = BehaviorRelay.create()
    /**
     * Loaded from filtersPreferences when filters are created; null when nothing is stored or
     * after removePreviousSearchFiltersSnapshot.
     */
    private var previousSearchFiltersSnapshot: Map<String, Any>? = null

    /**
     * searchDisposable holds the lifetime search subscription, while filterDisposables holds only
     * the pipelines of the current filters.
     */
    private val searchDisposable = CompositeDisposable()
    private val filterDisposables = CompositeDisposable()

    init {
        var first = true
        searchRepository.searchStream
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { search ->
                    // Made while a search runs (its search screen asks for the repository first),
                    // the repository is replayed that search's latest state, not its Initial.
                    if (first && search !is Search.Initial && search !is Search.Canceled) createFilters()
                    first = false
                    processSearch(search)
                },
            )
            .addTo(searchDisposable)
    }

    private fun processSearch(result: Search) {
        when (result) {
            is Search.Initial -> {
                createFilters()
            }
            is Search.Results -> {
                // A Results event that arrives after Canceled is ignored because filters is null.
                filters?.init(result)
            }
            is Search.Canceled -> {
                destroyFilters()
            }
            else -> Unit
        }
    }

    private fun createFilters() {
        val currentFilters = FiltersImpl(
            profilePreferences,
            developerPreferences,
            remoteConfigRepository,
        )
        filters = currentFilters
        val currentSort = SortImpl(favoritesRepository, currentFilters)
        sort = currentSort

        startFilteringHotels(currentFilters)
        startObservingAppPreferences(currentFilters)
        startPriceDataPreparing(currentFilters)
        startSortingFilteredHotels(currentSort)
        startFiltersSaving(currentFilters, currentSort)
    }

    private fun destroyFilters() {
        // clear rather than dispose, so the same composite can take the next createFilters
        // pipelines.
        filterDisposables.clear()
        filters = null
        sort = null
        // Fresh relays drop the cached values, so later subscribers never get the previous
        // search's hotels or prices.
        priceFilterDataStream = BehaviorRelay.create()
        filteredHotelsStream = BehaviorRelay.create()
        filteredAndSortedHotelsStream = BehaviorRelay.create()
    }

    private fun startFilteringHotels(filtersGroup: FiltersImpl) {
        // Each new Results event or filter change re-runs the private applyFilters. Mapping to
        // filtersGroup passes the group itself instead of whatever observe emits.
        Observables.combineLatest(
            searchRepository.searchStream.ofType(Search.Results::class.java),
            filtersGroup.observe().map { filtersGroup },
            ::applyFilters
        )
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to filter hotels") },
                onNext = filteredHotelsStream::accept,
            )
            .addTo(filterDisposables)
    }

    private fun startPriceDataPreparing(filtersGroup: FiltersImpl) {
        // Leaves out the price filter so the price data covers hotels that match every other
        // filter; setting a price range does not shrink its own data.
        val withoutPriceFilterStream = filtersGroup
            .observe()
            .map { filtersGroup.items - filtersGroup.priceFilter }

        val onlyFinalResultStream = searchRepository.searchStream
            .ofType<Search.Results>()
            .filter { it.isFinal }

        // Every offer adds its own price, so a hotel with three offers contributes three values.
        // startWith gives subscribers an empty list before the final result arrives.
        Observables.combineLatest(
            onlyFinalResultStream,
            withoutPriceFilterStream
        ) { results, filtersWithoutPriceFilter ->
            results
                .hotels
                .applyFilters(filtersWithoutPriceFilter)
                .flatMap { it.offers }
                .map { it.price }
        }
            .startWith(emptyList<Double>())
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to calculate results prices list") },
                onNext = priceFilterDataStream::accept,
            )
            .addTo(filterDisposables)
    }

    private fun startSortingFilteredHotels(sortingGroup: SortImpl) {
        // The sort-type value is ignored; the comparator is read from sortingGroup on each
        // emission, so it reflects the current sort.
        Observables.combineLatest(
            filteredHotelsStream,
            sortingGroup.observeSortType(),
            { filteredHotels, _ -> filteredHotels.sortedWith(sortingGroup.comparator()) }
        )
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to sort hotels") },
                onNext = { filteredAndSortedHotelsStream.accept(it) },
            )
            .addTo(filterDisposables)
    }

    /**
     * An empty map counts as no snapshot.
     */
    override fun hasPreviousSearchFiltersSnapshot(): Boolean {
        val snapshot = previousSearchFiltersSnapshot
        return snapshot != null && snapshot.isNotEmpty()
    }

    /**
     * True if either the filters or the sort can take the snapshot; false while both are null, for
     * example after a cancel.
     */
    override fun canFiltersBeRestoredFromPreviousSearchSnapshot(): Boolean {
        val snapshot = previousSearchFiltersSnapshot
        return snapshot != null
            && (filters?.canBeRestoredFromSnapshot(snapshot) == true
            || sort?.canBeRestoredFromSnapshot(snapshot) == true)
    }

    override fun restoreFiltersFromPreviousSearchSnapshot() {
        // Without a snapshot this does nothing; restoring does not remove the snapshot.
        val snapshot = previousSearchFiltersSnapshot ?: return
        filters?.restoreStateFromSnapshot(snapshot)
        sort?.restoreStateFromSnapshot(snapshot)
    }

    override fun removePreviousSearchFiltersSnapshot() {
        previousSearchFiltersSnapshot = null
    }

    private fun startObservingAppPreferences(filtersGroup: FiltersImpl) {
        // skip(1) ignores the first emitted value, so only later emissions toggle the filters.
        val appPreferencesStream = profilePreferences.showDormitoryRoomsAndSharedBathrooms
            .asObservable()
            .skip(1)

        // take(1) waits for the first final result; combineLatest then keeps pairing later
        // preference changes with it.
        val searchResultsStream = searchRepository.searchStream
            .ofType<Search.Results>()
            .filter { it.isFinal }
            .take(1)

        Observables
            .combineLatest(appPreferencesStream, searchResultsStream)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to observe preferences") },
                onNext = { (showDormitoryRoomsAndSharedBathrooms) ->
                    val enabled = !showDormitoryRoomsAndSharedBathrooms
                    filtersGroup.roomAmenityFilters.items
                        .first { it is PrivateBathroomFilter }
                        .apply { setEnabled(enabled) }
                    filtersGroup.notDormitoryFilter.setEnabled(enabled)
                },
            )
            .addTo(filterDisposables)
    }

    private fun startFiltersSaving(
        filtersGroup: FiltersImpl,
        sortingGroup: SortImpl,
    ) {
        // Read before the saving pipeline starts, so the value held is the earlier saved state and
        // is not overwritten by this search.
        previousSearchFiltersSnapshot = filtersPreferences.filtersSnapshot.get()

        // Saves after each final result, and after every later filter or sort change. With Map
        // plus, sort keys override filter keys of the same name.
        Observables.combineLatest(
            searchRepository.searchStream
                .ofType<Search.Results>()
                .filter { it.isFinal },
            filtersGroup.observe(),
            sortingGroup.observeSortType()
        )
            .map { filtersGroup.takeSnapshot() + sortingGroup.takeSnapshot() }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = filtersPreferences.filtersSnapshot::set,
            )
            .addTo(filterDisposables)
    }

    private fun applyFilters(
        results: Search.Results,
        filtersGroup: FiltersImpl
    ): List<GodHotel> {

        // A hotel id is taken only when the destination type is HOTEL; for any other destination
        // it stays null.
        val searchDestinationHotelId = results.initialData
            .searchParams
            .destinationData
            .takeIf { it.type == DestinationType.HOTEL }
            ?.hotelId

        val searchDestinationHotel = results
            .hotels
            .firstOrNull { searchDestinationHotelId != null && it.hotel.id == searchDestinationHotelId }

        val resultHotels = results.hotels.applyFilters(filtersGroup.items)

        // The hotel searched for directly stays in the results even when the filters drop it
        return if (searchDestinationHotel != null) {
            // Guards against duplicates. If hotel 42 was searched directly and the filters dropped
            // it, it is appended at the end; if the filters kept it, the list is unchanged. The
            // sorting pipeline then reorders the list either way.
            val exists = resultHotels.firstOrNull { searchDestinationHotelId != null && it.hotel.id == searchDestinationHotelId } != null
            if (exists) {
                resultHotels
            } else {
                resultHotels + searchDestinationHotel
            }
        } else {
            resultHotels
        }
    }
}
