/*
 * Builds the item lists for an airport picker: saved history, nearby places and text-search
 * results. A search emits in stages. First comes the database list with a progress footer, then
 * that list merged with server results after a 300 ms delay, then closest airports or an
 * empty-results item. Three private fields cache the last history, nearby and found lists, and
 * later steps read and overwrite them. So the server and closest-airport merges build on the list
 * from that search's database load, and the cached history save builds on a list loaded earlier by
 * loadHistoryItems.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.interactor

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository
import ru.cyvatix.repositories.history.HistorySearchRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository
import ru.cyvatix.screen.common.repository.LocationSearchRepository
import ru.cyvatix.source.DeviceDataProvider

/**
 * Holds no state beyond the three cached lists below, so calls from different searches share them.
 */
internal class SelectAirportInteractor constructor(
    private val autocompleteSearchRepository: AutocompleteSearchRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val historySearchRepository: HistorySearchRepository,
    private val autocompleteItemsRepository: AutocompleteItemsRepository,
    private val locationSearchRepository: LocationSearchRepository,
    private val searchParamsStorage: SearchParamsStorage
) {
    /**
     * Set by loadHistoryItems and by saveCityToHistoryWithCache, and read when history is merged
     * with nearby places or a place is saved with cache; it stays empty until one of them runs.
     */
    private var historyAirports: List<AutocompleteItem> = emptyList()
    /**
     * loadNearestPlaces stores the raw list here, then loadHistoryWithGeolocationItems overwrites
     * it with the headed list. The merge therefore sees the location header and any empty or error
     * item.
     */
    private var nearAirports: List<AutocompleteItem> = emptyList()
    /**
     * Results of the current query. Each database load replaces them, and the server and
     * closest-airport merges then append to them.
     */
    private var foundAirports: List<AutocompleteItem> = emptyList()

    /**
     * Moves the place to the front and drops its earlier copy as found by equals. For example, [A,
     * B, C] with B gives [B, A, C]. The passed list is copied, not changed.
     */
    fun addPlaceToList(newAirport: PlaceAutocompleteItem, historyAirports: List<AutocompleteItem>)
            : Single<List<AutocompleteItem>> {
        return Single.fromCallable {
            val mutableList = historyAirports.toMutableList()
            if (historyAirports.contains(newAirport)) {
                mutableList.removeAt(historyAirports.indexOf(newAirport))
            }
            mutableList.add(0, newAirport)
            mutableList
        }
    }

    fun loadPlaces(text: String, placeTypes: Array<String>, inSearchableOnly: Boolean): Observable<List<AutocompleteItem>> {
        // Queries shorter than three characters use only the database: "Mo" searches locally,
        // while "Mos" also asks the server.
        return if (text.length >= 3) {
            loadPlacesFromDbWithServer(text, placeTypes, inSearchableOnly)
        } else {
            loadFromDatabase(text, placeTypes, inSearchableOnly)
        }
    }

    fun loadHistoryWithGeolocationItems(placeTypes: Array<String>, inSearchableOnly: Boolean): Observable<List<AutocompleteItem>> {
        // Concat emits history first, then every nearby update. Each emission is rebuilt from the
        // fields, so the first one carries whatever nearAirports held before, which is empty on a
        // first call.
        return Observable.concat(
            loadHistoryItems(placeTypes, inSearchableOnly).toObservable(),
            loadNearestPlaces().doOnNext { nearAirports = it }
        )
            .map { mergeHistoryWithGeolocationItems() }
    }

    /**
     * Only phones get the leading item, and only after the current origin city has loaded.
     */
    fun loadHistoryWithRoutesByInterestItems(placeTypes: Array<String>, inSearchableOnly: Boolean): Single<List<AutocompleteItem>> {
        return loadHistoryItems(placeTypes, inSearchableOnly)
            .flatMap { autocompleteItems ->
                if (!deviceDataProvider.isPhone()) {
                    Single.just(autocompleteItems)
                } else {
                    searchParamsStorage.loadCurrentOriginCity()
                        // on phones the history is preceded by an "anywhere" item for the current origin city
                        .map { originCity -> listOf(AutocompleteItem.AnywhereItem(originCity)) + autocompleteItems }
                }
            }
    }

    fun getCityByIata(iata: String): Single<PlaceAutocompleteItem> {
        return historySearchRepository.getPlaceByCityIata(iata)
    }

    /**
     * The new list comes from the cached history, so history should be loaded first or the cache
     * restarts from this one place. The database write, cache update and history add all run on
     * success, in that order.
     */
    fun saveCityToHistoryWithCache(place: PlaceAutocompleteItem, inSearchableOnly: Boolean): Completable {
        return addPlaceToList(place, historyAirports)
            .doOnSuccess {
                historySearchRepository.addPlaceToDatabase(place, inSearchableOnly)
                historyAirports = it
                historySearchRepository.addPlaceToHistory(place)
            }
            .ignoreElement()
    }

    /**
     * Writes the same records as the cached variant but leaves historyAirports unchanged.
     */
    fun saveCityToHistoryWithoutCache(place: PlaceAutocompleteItem, inSearchableOnly: Boolean): Completable {
        return Completable.fromCallable {
            historySearchRepository.addPlaceToDatabase(place, inSearchableOnly)
            historySearchRepository.addPlaceToHistory(place)
        }
    }

    /**
     * Every successful load also refreshes the cached history used by later saves.
     */
    fun loadHistoryItems(placeTypes: Array<String>, inSearchableOnly: Boolean): Single<List<AutocompleteItem>> {
        return historySearchRepository.observeAirportPickerHistory(placeTypes, inSearchableOnly)
            .map {
                this.historyAirports = it
                return@map it
            }
    }

    private fun loadPlacesFromDbWithServer(
        text: String, placeTypes: Array<String>, inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // foundAirports is set before the footer is appended to a copy, so the progress footer
        // never enters the cached results.
        val databaseResult = loadFromDatabase(text, placeTypes, inSearchableOnly)
            .map {
                return@map it.toMutableList()
                    .apply {
                        addFooterProgressBar(this)
                    }
            }
        val serverResult = loadFromServer(text, placeTypes, inSearchableOnly)
        // Concat subscribes to each source only after the previous one completes. The server delay
        // starts once the database list is out, and a server merge that comes out empty emits
        // nothing. If no closest airports are emitted, the empty-results item ends the stream.
        return Observable.concat(
            databaseResult,
            serverResult.flatMap { mergeServerPlacesWithDBPlaces(it) }
                .filter { it.isNotEmpty() },
            loadClosestAirports(text).toObservable()
                .defaultIfEmpty(arrayListOf(autocompleteItemsRepository.emptyResultsItem()))
        )
    }

    /**
     * When offline, emits the no-internet footer instead. When online, a failed request counts as
     * no closest places, and an empty merged list completes the Maybe without a value.
     */
    private fun loadClosestAirports(text: String): Maybe<List<AutocompleteItem>> = if (deviceDataProvider.isInternetAvailable) {
        val filteredClosestPlaces = autocompleteSearchRepository.getClosestAirportsFromServer(text)
            .onErrorResumeNext(Single.just(emptyList<AutocompleteItem.ClosestPlaceItem>()))
            .map { mergeClosestAirportsWithServerPlaces(it) }
            .filter { it.isNotEmpty() }
        filteredClosestPlaces
    } else {
        Maybe.just(arrayListOf(autocompleteItemsRepository.noInternetFooter()))
    }

    /**
     * Skips closest places whose airport is already among the found places, then prepends a header
     * to the rest and appends them. For example, found [X, Y] with closest places for X and Z
     * gives [X, Y, header, Z]. All of foundAirports is returned, so this is non-empty whenever
     * earlier results exist.
     */
    private fun mergeClosestAirportsWithServerPlaces(closestPlaces: List<AutocompleteItem.ClosestPlaceItem>
    ): List<AutocompleteItem> {
        val airportsToExclude = foundAirports.asSequence()
            .filter { it is PlaceAutocompleteItem }
            .map { it as PlaceAutocompleteItem }
        val newClosestAirports = closestPlaces
            .asSequence()
            .filterNot { airportsToExclude.contains(it.airport) }
            .map { it as AutocompleteItem }
            .toMutableList()
        if (newClosestAirports.isNotEmpty()) {
            addClosestAirportsHeader(newClosestAirports)
            foundAirports = foundAirports + newClosestAirports
        }
        return foundAirports
    }

    private fun mergeServerPlacesWithDBPlaces(serverAirports: List<AutocompleteItem>)
            : Observable<List<AutocompleteItem>> {
        // The merged list is stored as the new found results before it is emitted.
        return Observable.fromCallable { mergeAirports(foundAirports, serverAirports) }
            .doOnNext { foundAirports = it }
    }

    private fun loadFromServer(text: String, placeTypes: Array<String>, inSearchableOnly: Boolean)
            : Observable<List<AutocompleteItem>> {
        // Waits 300 ms on the io scheduler before the request is built.
        return Single
            .timer(PLACES_SERVER_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap { airportsFromServer(text, placeTypes, inSearchableOnly) }
            .toObservable()
    }

    private fun airportsFromServer(text: String, placeTypes: Array<String>, inSearchableOnly: Boolean)
            : Single<List<AutocompleteItem>> {
        // Offline, the no-internet footer becomes the server result and is merged into the found
        // list. A failed request yields an empty list, which leaves the merge unchanged.
        return if (deviceDataProvider.isInternetAvailable) {
            return autocompleteSearchRepository.getAirportsFromServer(text, placeTypes, inSearchableOnly)
                .map { result -> result as List<AutocompleteItem> }
                .onErrorResumeNext(Single.just(emptyList()))
        } else {
            Single.just(arrayListOf(autocompleteItemsRepository.noInternetFooter()))
        }
    }

    /**
     * Keeps the existing order and appends only items not yet present. For example, [A, B] with
     * [B, C] gives [A, B, C]. Repeats inside newAirports are skipped too, because each check runs
     * against the growing list.
     */
    private fun mergeAirports(airports: List<AutocompleteItem>, newAirports: List<AutocompleteItem>)
            : List<AutocompleteItem> {
        val mergedAirports = ArrayList(airports)
        newAirports.forEach {
            if (!mergedAirports.contains(it)) mergedAirports.add(it)
        }
        return mergedAirports
    }

    private fun loadFromDatabase(text: String, placeTypes: Array<String>, inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // Replaces the found results, so each new query starts from its own database list.
        return autocompleteSearchRepository.getAirportsFromDatabase(text, placeTypes, inSearchableOnly)
            .map<List<AutocompleteItem>> {
                this.foundAirports = it
                return@map it
            }
            .toObservable()
    }

    private fun addFooterProgressBar(list: MutableList<AutocompleteItem>): MutableList<AutocompleteItem> {
        list.add(autocompleteItemsRepository.progressBarFooter())
        return list
    }

    private fun addHistoryHeader(list: MutableList<AutocompleteItem>) {
        list.add(0, autocompleteItemsRepository.historyHeader())
    }

    private fun mergeHistoryWithGeolocationItems(): List<AutocompleteItem> {
        // Nearby items come first, then the history header and history. The header is added even
        // when history is empty.
        val airports = nearAirports.toMutableList()
        val historyAirports = this.historyAirports.toMutableList()
        addHistoryHeader(historyAirports)
        airports.addAll(historyAirports)
        return airports
    }

    private fun loadNearestPlaces(): Observable<List<AutocompleteItem>> {
        // An empty result becomes the empty-locations item and an error becomes the location-error
        // item, and the header is prepended in every case.
        return locationSearchRepository.observeNearestPlaces()
            .map {
                nearAirports = it
                return@map getEmptyItemIfAirportsEmpty(it)
            }
            .onErrorReturnItem(arrayListOf(autocompleteItemsRepository.locationErrorItem()))
            .map { it.toMutableList().apply { addLocationsHeader(this) } }
    }

    private fun addLocationsHeader(list: MutableList<AutocompleteItem>): MutableList<AutocompleteItem> {
        list.add(0, autocompleteItemsRepository.locationHeader())
        return list
    }

    private fun addClosestAirportsHeader(list: MutableList<AutocompleteItem>) {
        list.add(0, autocompleteItemsRepository.closestAirportsHeader())
    }

    private fun getEmptyItemIfAirportsEmpty(list: List<AutocompleteItem>): List<AutocompleteItem> {
        return if (list.isEmpty()) {
            arrayListOf(autocompleteItemsRepository.emptyLocationsItem())
        } else {
            list
        }
    }

    companion object {
        /**
         * Delay in milliseconds before a server search starts.
         */
        private const val PLACES_SERVER_DELAY = 300L
    }
}
