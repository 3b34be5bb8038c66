/*
 * Resolves airports, cities, countries and stations by code, and runs text searches, against two
 * place databases obtained from PlacesModelsRepository: a default one and an additional one.
 * Single-place lookups all go through getPlace, which checks an in-memory map keyed by PlaceParams
 * before querying the default database and then the additional one. Public lookups turn the
 * resulting Maybe into a Single that falls back to PlaceAutocompleteItem.emptyData(), and the Sync
 * variants block on that Single. resetPlacesCache and release clear the map, and release also
 * releases the underlying models.
 */
package ru.cyvatix.screen.common.repository

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.PlaceParams
import ru.cyvatix.collections.MaxSizeLinkedHashMap
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PlacesDatabaseModel
import ru.cyvatix.db.objects.DatabasePlaceData

class PlacesRepository(
        private val placesModelsRepository: PlacesModelsRepository
) {

    /**
     * Keys are whole PlaceParams, so the same code asked for with different types or searchable
     * flag is a separate entry. Only found places are stored, so a code that is missing from both
     * databases is queried again on every lookup.
     */
    private val cachedAirports = MaxSizeLinkedHashMap<PlaceParams, PlaceAutocompleteItem>(MAX_CACHE_SIZE)

    fun initSync(context: Context) {
        placesModelsRepository.initSync(context)
    }

    fun startPlacesUpdatingProcess(): Completable {
        return placesModelsRepository.startPlacesUpdatingProcess()
    }

    /**
     * Requests places from places model
     *
     * @param types            place types to search for
     * @param query            main search string
     * @param inSearchableOnly whether to search among searchable places only
     * @return                 places single with the main search result
     */
    fun getAutocompletePlaces(types: Array<String>, query: String, inSearchableOnly: Boolean): Single<List<PlaceAutocompleteItem>> {
        // fromCallable delays the database search until subscription, and each returned row is
        // then converted by toAutocompletePlacesData.
        return Single.fromCallable { defaultAirportsModel.findPlaces(types, query, inSearchableOnly) }
                .flatMap { this.toAutocompletePlacesData(it) }
    }

    fun findPlacesFuzzy(types: Array<String>, query: String, inSearchableOnly: Boolean): Single<List<PlaceAutocompleteItem>> {
        return Single.fromCallable { defaultAirportsModel.findAirportsByFuzzySearching(types, query, inSearchableOnly) }
                .flatMap { this.toAutocompletePlacesData(it) }
    }

    fun getTopCitiesForCountry(countryCode: String): Single<List<PlaceAutocompleteItem>> {
        return Single.fromCallable { defaultAirportsModel.findTopCitiesForCountry(countryCode) }
                .flatMap { toAutocompletePlacesData(it) }
    }

    fun getCitiesInRangeSync(start: Int, count: Int): List<DatabasePlaceData> {
        // Runs synchronously on the caller's thread; the Int bounds are widened to the Long range
        // the model takes.
        return defaultAirportsModel.getCitiesInRange(start.toLong(), count.toLong())
    }

    fun getCountriesRangeSync(start: Int, count: Int): List<DatabasePlaceData> {
        return defaultAirportsModel.getCountriesInRange(start.toLong(), count.toLong())
    }

    fun getAirportByIata(iata: String): Single<PlaceAutocompleteItem> {
        // A missing airport yields the emptyData placeholder rather than an error, so callers must
        // check isEmpty.
        return getPlace(PlaceParams(iata, *arrayOf("airport")))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCityNameForIata(iata: String): Single<String> {
        return getCityForIata(iata).map { it.cityName ?: "" }
    }

    fun getCityForIata(iata: String): Single<PlaceAutocompleteItem> {
        // Fallback order: the airport's own city, then the code treated as a city, then the code
        // treated as an airport. For an airport whose city is absent, the airport itself is
        // returned. Building the fallback Maybes here is cheap, because getPlace does not touch
        // the cache or the databases until subscription.
        return getPlace(PlaceParams(iata, *arrayOf("airport")))
                .flatMap { airport -> getPlace(PlaceParams(airport.cityCode, "city")) }
                .switchIfEmpty(getPlace(PlaceParams(iata, "city")))
                .switchIfEmpty(getPlace(PlaceParams(iata, "airport")))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryForCityIata(iata: String): Single<PlaceAutocompleteItem> {
        // A missing city skips the country lookup entirely, and both misses end in emptyData.
        return getPlace(PlaceParams(iata, "city"))
                .flatMap { city -> getPlace(PlaceParams(city.countryCode, "country")) }
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryForCityIataSync(iata: String): PlaceAutocompleteItem {
        // blockingGet holds the calling thread until the database queries finish.
        return getCountryForCityIata(iata).blockingGet()
    }

    fun getCityCodeForIata(iata: String): Single<String> {
        // The isEmpty check returns an empty string for the placeholder instead of whatever code
        // it carries.
        return getCityForIata(iata).map { if (!it.isEmpty()) it.code else "" }
    }

    fun getCityNameForIataSync(iata: String): String {
        return getCityNameForIata(iata).blockingGet()
    }

    fun getCityForIataSync(iata: String): PlaceAutocompleteItem {
        return getCityForIata(iata).blockingGet()
    }

    fun getCityCodeForIataSync(iata: String): String {
        return getCityCodeForIata(iata).blockingGet()
    }

    fun getAirportForIataSync(iata: String): PlaceAutocompleteItem {
        return getAirportByIata(iata).blockingGet()
    }

    fun getAirportOrStationForIataSync(iata: String): PlaceAutocompleteItem {
        return getAirportOrStationForIata(iata).blockingGet()
    }

    fun getPlaceForIataSync(iata: String): PlaceAutocompleteItem {
        return getPlaceByIata(iata).blockingGet()
    }

    fun getCountryForIataSync(iata: String): PlaceAutocompleteItem {
        return getCountryByIata(iata).blockingGet()
    }

    fun getPlaceByCityIataInSearchableSync(iata: String): PlaceAutocompleteItem {
        return getPlaceByCityIataInSearchable(iata).blockingGet()
    }

    fun getCityForIataInSearchableSync(iata: String): PlaceAutocompleteItem {
        return getCityForIataInSearchable(iata).blockingGet()
    }

    fun getCityForIataInSearchable(iata: String): Single<PlaceAutocompleteItem> {
        // Same chain as getCityForIata, but every query sets the searchable flag to true.
        return getPlace(PlaceParams(iata, true, *arrayOf("city")))
                .switchIfEmpty(
                        getPlace(PlaceParams(iata, true, *arrayOf("airport")))
                                .flatMap {
                                    // An airport with no city code completes empty and falls
                                    // through to the next switchIfEmpty.
                                    val cityCode = it.cityCode ?: return@flatMap Maybe.empty<PlaceAutocompleteItem>()
                                    getPlace(PlaceParams(cityCode, true, *arrayOf("city")))
                                }
                )
                .switchIfEmpty(getPlace(PlaceParams(iata, true, *arrayOf("airport"))))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getPlaceByIata(iata: String): Single<PlaceAutocompleteItem> {
        // A single query that accepts either type, so it is one cache entry per code.
        return getPlace(PlaceParams(iata, "airport", "city")).toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryByIata(iata: String): Single<PlaceAutocompleteItem> {
        // The searchable flag is passed as false explicitly here.
        return getPlace(PlaceParams(iata, false, "country"))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryByIataSync(iata: String): PlaceAutocompleteItem {
        return getCountryByIata(iata).blockingGet()
    }

    fun getPlaceByParams(placeParams: PlaceParams): Maybe<PlaceAutocompleteItem> {
        return getPlace(placeParams)
    }

    fun getPlaceByCityIataInSearchable(iata: String): Single<PlaceAutocompleteItem> {
        // The last fallback uses getAirportForCityIata, which reads only the default database and
        // bypasses the cache.
        return getPlace(PlaceParams(iata, true, "city"))
                .switchIfEmpty(getPlace(PlaceParams(iata, true, "airport")))
                .switchIfEmpty(getAirportForCityIata(iata))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun release() {
        // The cache is cleared first so that entries read from the released models are not served
        // afterwards.
        resetPlacesCache()
        placesModelsRepository.release()
    }

    @Throws(DatabaseException::class)
    fun addPlaceToAdditionalDb(autocompletePlacesData: DatabasePlaceData) {
        // The cache is left untouched. Because misses are never stored, a newly added place is
        // found on its next lookup.
        additionalAirportsModel.add(autocompletePlacesData)
    }

    fun resetPlacesCache() {
        cachedAirports.clear()
    }

    fun getCitiesCountSync(): Long {
        return defaultAirportsModel.totalCitiesCount
    }

    fun getCountriesCountSync(): Long {
        return defaultAirportsModel.totalCountriesCount
    }

    /**
     * This is re-read from placesModelsRepository on every access rather than stored, so lookups
     * always use the model that repository currently returns.
     */
    val defaultAirportsModel: PlacesDatabaseModel
        get() = placesModelsRepository.getDefaultDb()

    val additionalAirportsModel: PlacesDatabaseModel
        get() = placesModelsRepository.additionalAirportsModel

    fun getAirportOrStationForIata(iata: String): Single<PlaceAutocompleteItem> {
        return getPlace(PlaceParams(iata, "airport", "railway_station", "bus_station"))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getAirportForCityIata(iata: String): Maybe<PlaceAutocompleteItem> {
        // In RxJava 2, a null returned by the callable makes the Maybe complete empty, so an
        // unknown city code produces no item.
        return Maybe.fromCallable { defaultAirportsModel.findAirportByCityIata(iata) }
                .map { it.toAutocompletePlacesData() }
    }

    fun getPlace(params: PlaceParams): Maybe<PlaceAutocompleteItem> {

        // Wrapping the map in Maybe.just(...).flatMap defers the cache check to subscription time,
        // so the result reflects the cache as it is then.
        return Maybe.just(cachedAirports)
                .flatMap { cache ->
                    if (cache.containsKey(params)) {
                        Maybe.just(cache[params])
                    } else {
                        // On a miss, both databases are queried, and the result is cached only
                        // when a place is found.
                        getPlaceFromAllDBModels(params)
                                .doOnSuccess { cachedAirports.put(params, it) }
                    }

                }
    }

    fun toAutocompletePlacesData(list: List<DatabasePlaceData>): Single<List<PlaceAutocompleteItem>> {
        // Flattens the list and converts each row in order; an empty list gives a Single of an
        // empty list.
        return Observable.just(list)
                .flatMapIterable { items -> items }
                .map { databasePlaceData -> databasePlaceData.toAutocompletePlacesData() }
                .toList()
    }

    fun getPlaceFromAllDBModels(placeParams: PlaceParams): Maybe<PlaceAutocompleteItem> {
        return Maybe.fromCallable {
            // The default database is queried first. The additional one is consulted only when it
            // returns null, so the default wins when both hold the same code, and null from both
            // completes the Maybe empty.
            val place = defaultAirportsModel.findPlaceByCode(placeParams)
            place ?: additionalAirportsModel.findPlaceByCode(placeParams)
        }.map { it.toAutocompletePlacesData() }
    }

    companion object {

        /**
         * The entry limit passed to MaxSizeLinkedHashMap when the cache is created.
         */
        private var MAX_CACHE_SIZE = 400
    }
}
