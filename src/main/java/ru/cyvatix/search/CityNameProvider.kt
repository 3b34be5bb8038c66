/*
 * Resolves an IATA code to a city name through the places repository, returning null when the
 * lookup yields no name.
 */
package ru.cyvatix.search

import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository

class CityNameProvider(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val placesRepository: PlacesRepository
) {
    fun getAirportName(iata: String): String? = placesRepository.getCityNameForIataSync(iata)
}
