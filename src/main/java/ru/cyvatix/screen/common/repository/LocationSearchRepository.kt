/*
 * Loads nearest places for the server-supported locale as autocomplete items, keeping the last
 * distinct list in memory.
 */
package ru.cyvatix.screen.common.repository

import io.reactivex.Observable

import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.Place
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.locale.LocaleUtil

class LocationSearchRepository(private val placesService: PlacesService) {

    private var locationCache: List<PlaceAutocompleteItem> = arrayListOf()

    /**
     * Emits the cache as it stands when this is called, initially empty, then the fetched list
     * only if it differs from that cache, which it then replaces; an identical second fetch yields
     * the cached list alone.
     */
    fun observeNearestPlaces(): Observable<List<PlaceAutocompleteItem>> =
        placesService.getNearestPlaces(LocaleUtil.getServerSupportedLocale())
            .map { places: List<Place> ->
                places.map { place: Place -> place.toPlaceAutocompleteItem() }
            }
            .filter { autocompletePlacesDatas: List<PlaceAutocompleteItem> -> autocompletePlacesDatas != locationCache }
            .doOnSuccess { locationCache = it }
            .toObservable()
            .startWith(locationCache)

}
