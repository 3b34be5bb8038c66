/*
 * Supplies place suggestions for autocomplete from the local places store and from the server. A
 * local lookup that comes back empty falls back to a fuzzy local search. Server name searches pick
 * the flightable-only or the general endpoint. Closest-place results are combined with the user's
 * current unit system and flattened into one item per nearby place, each carrying a formatted
 * distance.
 */
package ru.cyvatix.repositories.autocomplete

import android.location.Location

import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.distance.UnitSystemFormatter

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.ClosestPlace
import ru.cyvatix.api.places.entity.Coordinates
import ru.cyvatix.api.places.entity.Place
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.SearchByNameParams
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository

class AutocompleteSearchRepository(
    private val placesService: PlacesService,
    private val placesRepository: PlacesRepository,
    private val appPreferences: AppPreferences,
    private val unitSystemFormatter: UnitSystemFormatter
) {

    fun getAirportsFromDatabase(
        query: String,
        types: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<PlaceAutocompleteItem>> {
        // The exact lookup gets a lower-cased, whitespace-free query, so "New York" becomes
        // "newyork". The fuzzy fallback receives the raw query instead.
        return placesRepository.getAutocompletePlaces(
            types, query.toLowerCase().replace(REPLACE_REGEX, ""),
            inSearchableOnly
        )
            .flatMap { if (it.isEmpty()) findAirportsFuzzily(types, query, inSearchableOnly) else Single.just(it) }
    }

    private fun findAirportsFuzzily(types: Array<String>, query: String, anywayInSearchableOnly: Boolean): Single<List<PlaceAutocompleteItem>> {
        val preparedQuery = query

        // Queries shorter than three characters skip fuzzy search and yield an empty list. Length
        // counts the unstripped text, so "a b" qualifies.
        return if (preparedQuery.length >= 3) {
            placesRepository.findPlacesFuzzy(types, preparedQuery, anywayInSearchableOnly)
        } else {
            Single.just(emptyList())
        }
    }

    fun getAirportsFromServer(
        query: String,
        placeTypes: Array<String>,
        anywayInSearchableOnly: Boolean
    ): Single<List<PlaceAutocompleteItem>> {
        val searchParams = SearchByNameParams(query, LocaleUtil.serverSupportedLocale, placeTypes)
        val placesRequest = if (anywayInSearchableOnly) {
            // The types array is spread into the service's vararg parameter.
            placesService.getFlightablePlacesByName(searchParams.term, searchParams.locale, *searchParams.types)
        } else {
            placesService.getPlacesByName(searchParams.term, searchParams.locale, *searchParams.types)
        }
        return placesRequest
            .map { places: List<Place> -> places.map { it.toPlaceAutocompleteItem() } }
    }

    fun getClosestAirportsFromServer(query: String): Single<List<AutocompleteItem.ClosestPlaceItem>> {
        return Singles.zip(
            placesService.getNonFlightablePlaces(query),
            appPreferences.unitSystem.asObservable().firstOrError()
        )
            .map { (items, unitSystem) ->
                items.map { convertToClosestPlacesList(it, unitSystem) }
                    .toList().flatten()
            }
    }

    /**
     * Every nearest place becomes one item that repeats the origin place's code and name alongside
     * its own distance.
     */
    private fun convertToClosestPlacesList(place: ClosestPlace, unitSystem: UnitSystem): List<AutocompleteItem.ClosestPlaceItem> {
        return place.nearestPlaces.map {
            AutocompleteItem.ClosestPlaceItem(
                place.code,
                place.name,
                getDistanceStr(place.coordinates, it.coordinates, unitSystem),
                it.toPlaceAutocompleteItem()
            )
        }
    }

    private fun getDistanceStr(ca: Coordinates, cb: Coordinates?, unitSystem: UnitSystem): String {
        return unitSystemFormatter.formatDistance(unitSystem, calculateDistance(ca, cb))
    }

    private fun calculateDistance(ca: Coordinates, cb: Coordinates?): Int {
        if (cb == null) {
            // -1 marks an unknown distance and is handed to the formatter as is.
            return -1
        }

        val results = FloatArray(1)
        Location.distanceBetween(
            ca.latitude,
            ca.longitude,
            cb.latitude,
            cb.longitude,
            results
        )
        // distanceBetween writes the distance in meters into results[0], and toInt truncates, so
        // 1234.9 becomes 1234.
        return results[0].toInt()
    }

    companion object {
        private val REPLACE_REGEX = "\\s".toRegex()
    }
}
