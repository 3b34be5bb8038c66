/*
 * Builds the cached journey direction model from an API response plus a caller-supplied journey
 * id, places and stored categories.
 */
package ru.cyvatix.db.discover.converter

import ru.cyvatix.api.discover.params.response.JourneyDirectionResponse
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.db.discover.table.PreferredCategoriesDbObject
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionCacheModel

object JourneyDirectionConverter {

    /**
     * Prices are taken from the value of the optional price objects, so a price missing from the
     * response becomes null in the cache model.
     */
    fun fromJourneyDirectionApiToCacheModel(apiResponse: JourneyDirectionResponse, journeyId: String, destinationCategories: List<PreferredCategoriesDbObject>,
        originPlace: PlaceAutocompleteItem, destinationPlace: PlaceAutocompleteItem) =
            JourneyDirectionCacheModel(
                    directionId = apiResponse.id,
                    journeyId = journeyId,
                    averageMinPrice = apiResponse.averageMinPrice?.value,
                    minPrice = apiResponse.minPrice?.value,
                    origin = originPlace,
                    destination = destinationPlace,
                    destinationCategories = destinationCategories.map {
                        // Only the code and name of each stored category are kept; description and
                        // accessibility are dropped.
                        JourneyDirectionCacheModel.JourneyDirectionCategory(it.code, it.name)
                    }
            )
}
