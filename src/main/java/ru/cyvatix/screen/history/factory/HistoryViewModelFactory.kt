/*
 * Turns stored search history records into display items, resolving place codes to names through
 * the places repository. toViewModel maps every record, then drops the items that fail isValid.
 * Each record needs at least one segment, because the first segment is read by index.
 */
package ru.cyvatix.screen.history.factory

import kotlin.Pair

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.PlaceParams
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.model.HistoryViewModelItem

class HistoryViewModelFactory(private val placesRepository: PlacesRepository) {

    fun toViewModel(historyDbModels: List<HistoryDbModel>): HistoryViewModel {
        val historyItems = historyDbModels.map(::toHistoryListItem).filter(HistoryViewModelItem::isValid)
        return HistoryViewModel(historyItems)
    }

    fun toHistoryListItem(model: HistoryDbModel): HistoryViewModelItem {
        val placesIatas = getPlacesIatas(model)
        val cities = placesIatas.map {
            val (iata, type) = it
            val placeParams = PlaceParams(iata, type)
            // Blocks the calling thread until the repository answers. An empty result becomes the
            // empty place item, and a null name falls back to the code itself.
            val placeItem = placesRepository.getPlaceByParams(placeParams)
                    .defaultIfEmpty(PlaceAutocompleteItem.emptyData())
                    .toSingle().blockingGet()
            placeItem.name ?: iata
        }
        return toHistoryViewModelItem(cities, model)
    }

    fun toHistoryViewModelItem(cities: List<String>, model: HistoryDbModel) = with(model) {
        HistoryViewModelItem(
                databaseItemId = id,
                serverItemId = serverId,
                places = cities,
                dates = getDates(this),
                price = price,
                tripClass = tripClass,
                isOutdated = !isDepartDateActual,
                isComplex = isComplex,
                passengers = passengers
        )
    }

    fun getDates(model: HistoryDbModel): List<String> = with(model) {
        val dates = mutableListOf<String>()
        val firstSegment = segments[0]
        val lastSegment = segments[segments.size - 1]
        dates.add(firstSegment.date)
        // A single segment yields one date. Two or more yield the first and last dates, so three
        // segments give the dates of segments 0 and 2.
        if (segments.size > 1) {
            dates.add(lastSegment.date)
        }
        dates
    }

    fun getPlacesIatas(model: HistoryDbModel): List<Pair<String, String>> = with(model) {
        val iataCodes = mutableListOf<Pair<String, String>>()
        val firstSegment = segments[0]
        val lastSegment = segments[segments.size - 1]
        iataCodes.add(Pair(firstSegment.origin, firstSegment.originType))
        // Complex trips take the destination of the last segment. Others take the first segment's
        // destination, so a round trip shows its origin and its outbound destination.
        if (isComplex) {
            iataCodes.add(Pair(lastSegment.destination, lastSegment.destinationType))
        } else {
            iataCodes.add(Pair(firstSegment.destination, firstSegment.destinationType))
        }
        return@with iataCodes
    }

}
