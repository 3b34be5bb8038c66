/*
 * Immutable record of one direction within a journey, with optional minimum and average prices,
 * origin and destination places, and destination categories.
 */
package ru.cyvatix.repositories.journeyinfo

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem

data class JourneyDirectionCacheModel(
        val directionId: String,
        val journeyId: String,
        val averageMinPrice: Int?,
        val minPrice: Int?,
        val origin: PlaceAutocompleteItem,
        val destination: PlaceAutocompleteItem,
        val destinationCategories: List<JourneyDirectionCategory>) {

    class JourneyDirectionCategory(private val code: String, val name: String)
}
