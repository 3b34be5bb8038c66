package ru.cyvatix.repositories.journeys

import io.reactivex.Observable
import io.reactivex.Single

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * The places a journey can go to: pages of all cities or countries, the places of chosen
 * categories, and places found by name.
 */
class JourneyDestinationRepository(
    private val placesRepository: PlacesRepository,
    private val journeyCategoriesRepository: JourneyCategoriesRepository,
    private val autocompleteSearchRepository: AutocompleteSearchRepository
) {

    val totalCitiesCount: Int
        get() = placesRepository.getCitiesCountSync().toInt()

    val totalCountriesCount: Int
        get() = placesRepository.getCountriesCountSync().toInt()

    fun loadCities(offset: Int, count: Int): Single<List<PlaceAutocompleteItem>> =
        Single.fromCallable { placesRepository.getCitiesInRangeSync(offset, count).map { it.toAutocompletePlacesData() } }

    fun loadCountries(offset: Int, count: Int): Single<List<PlaceAutocompleteItem>> =
        Single.fromCallable { placesRepository.getCountriesRangeSync(offset, count).map { it.toAutocompletePlacesData() } }

    /**
     * One page of the cities that belong to any of the categories.
     */
    fun loadCitiesForCategories(categories: List<String>, offset: Int, count: Int): Single<List<PlaceAutocompleteItem>> =
        preloadPlacesDataForCategories(categories).map { places -> page(places.filter { it.type == CITY }, offset, count) }

    fun loadCountriesForCategories(categories: List<String>, offset: Int, count: Int): Single<List<PlaceAutocompleteItem>> =
        preloadPlacesDataForCategories(categories).map { places -> page(places.filter { it.type == COUNTRY }, offset, count) }

    /**
     * Every place of the categories, in category order; places that are not known are left out.
     */
    fun preloadPlacesDataForCategories(categories: List<String>): Single<List<PlaceAutocompleteItem>> =
        Observable.fromIterable(categories)
            .concatMapIterable { journeyCategoriesRepository.loadCitiesForSelectedCategorySync(it) }
            .concatMapSingle { place ->
                if (place.type == COUNTRY) placesRepository.getCountryByIata(place.iata) else placesRepository.getCityForIata(place.iata)
            }
            .filter { !it.isEmpty() }
            .toList()

    /**
     * Cities and countries whose names start with mask; with cities given, only those cities.
     */
    fun loadAutocompleteDestinations(mask: String, cities: List<String>?): Single<List<PlaceAutocompleteItem>> =
        autocompleteSearchRepository.getAirportsFromDatabase(mask, arrayOf(CITY, COUNTRY), true)
            .map { places -> if (cities == null) places else places.filter { it.type == COUNTRY || it.code in cities } }

    private fun page(places: List<PlaceAutocompleteItem>, offset: Int, count: Int): List<PlaceAutocompleteItem> =
        places.drop(offset).take(count)

    companion object {
        private const val CITY = "city"
        private const val COUNTRY = "country"
    }
}
