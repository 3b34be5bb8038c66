/*
 * Builds a display name for a journey, preferring destinations, then categories, then a default
 * string resource. Destination codes are resolved synchronously through the continent and places
 * repositories, and category ids through the categories repository. Either list of names then goes
 * through trimStringArray, which keeps two names and sums up the rest with a formatted ending.
 */
package ru.cyvatix.screen.discovery.journeycreation

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.repositories.journeys.ContinentsRepository
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.source.DeviceDataProvider

class JourneyNameComposer(
    private val deviceDataProvider: DeviceDataProvider,
    private val placesRepository: PlacesRepository,
    private val continentsRepository: ContinentsRepository,
    private val categoriesRepository: JourneyCategoriesRepository
) {

    /**
     * Branch order matters: when destinations exist, categories are ignored even if they are also
     * set.
     */
    fun composeName(journeyData: JourneyData): String = when {
        journeyData.destinations.isNotEmpty() -> generateDestinationsName(journeyData)
        journeyData.categories.isNotEmpty() -> generateCategoriesName(journeyData)
        else -> composeDefaultName()
    }

    fun composeDefaultName(): String = deviceDataProvider.resources.getString(R.string.discovery_default_name)

    fun generateCategoriesName(data: JourneyData): String {
        val categories = data.categories
            .map { categoriesRepository.getCategory(it)?.name ?: "" }

        return trimStringArray(categories)
    }

    fun generateDestinationsName(data: JourneyData): String {
        val continents = data.destinations
                .filter { it.type == "continent" }
                .map { continentsRepository.getContinentForCodeSync(it.code) }

        val countries = data.destinations
                .filter { it.type == "country" }
                .map { placesRepository.getCountryForIataSync(it.code) }

        val cities = data.destinations
                .filter { it.type == "city" }
                .map { placesRepository.getCityForIataSync(it.code) }

        // Names are grouped as continents, then countries, then cities, whatever the input order;
        // destinations of any other type are dropped.
        val destinations: List<PlaceAutocompleteItem> = continents + countries + cities

        val names = destinations.map { it.name ?: "" }
        return trimStringArray(names)
    }

    /** Joins the first two names with commas and replaces the rest with a "and N more" ending. */
    fun trimStringArray(list: List<String>): String {
        val stringBuilder = StringBuilder()
        // For five names A..E the loop appends "A", then ", B", and at index 2 returns "A, B "
        // plus the ending formatted with 5 - 2 = 3; an empty list gives an empty string.
        list.forEachIndexed { index, s ->
            when {
                index == 0 -> stringBuilder.append(s)
                index < 2 -> stringBuilder.append(", ").append(s)
                else -> return stringBuilder
                        .append(" ")
                        .append(String.format(deviceDataProvider.resources.getString(R.string.discovery_name_ending), list.size - index))
                        .toString()
            }
        }

        return stringBuilder.toString()
    }
}
