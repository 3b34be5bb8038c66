package ru.cyvatix.screen.pricemap

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.pricemap.city.PriceMapDirectionModel
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel

/**
 * Turns price map markers into the directions the city screens show, and a direction into the
 * search for its dates.
 */
class PriceMapDirectionsConverter(
    private val appPreferences: AppPreferences,
    private val placesRepository: PlacesRepository
) {

    /** A direction without a name takes its city's name from the places database. */
    fun toDirectionModels(markers: List<PriceMapMarkerModel>): List<PriceMapDirectionModel> = markers.map {
        with(it.direction) {
            PriceMapDirectionModel(
                origin,
                destination,
                destinationName.ifEmpty { placesRepository.getCityNameForIataSync(destination) },
                country,
                departDate,
                returnDate,
                price
            )
        }
    }

    /** One adult in economy, there and, with a return date, back, in the app's currency. */
    fun toSearchParams(direction: PriceMapDirectionModel): SearchParams = SearchParams.Builder().apply {
        tripClass("Y")
        passengers(Passengers(1, 0, 0))
        currency(appPreferences.currency.get())
        addSegment(direction.originIata, direction.destinationIata, direction.departureDate)
        direction.returnDate?.let { addSegment(direction.destinationIata, direction.originIata, it) }
    }.build()
}
