/*
 * Turns the places service's nearest-place list into autocomplete items, either as the whole list
 * for a given locale or as only the first item for the server-supported locale.
 */
package ru.cyvatix.repositories.pricemap

import io.reactivex.Single
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.Place
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.locale.LocaleUtil

class NearestPlacesRepository(private val placesService: PlacesService) {

    /**
     * An empty list fails the Single with a plain Exception instead of emitting anything, so
     * subscribers must handle onError.
     */
    fun observeFirstNearestPlace(): Single<PlaceAutocompleteItem> =
        getNearestPlaces(LocaleUtil.serverSupportedLocale)
            .map { it.firstOrNull() ?: throw Exception("No nearest places found") }

    fun getNearestPlaces(locale: String): Single<List<PlaceAutocompleteItem>> =
        placesService.getNearestPlaces(locale)
            .flattenAsObservable { it }
            .map(Place::toPlaceAutocompleteItem)
            .toList()
}
