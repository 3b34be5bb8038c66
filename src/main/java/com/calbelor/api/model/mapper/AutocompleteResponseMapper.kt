/*
 * Turns an autocomplete response into cities, hotels, points of interest and airports. Cities and
 * airports are checked against one meta-search id list, while hotels get a separate hotel id list
 * passed to HotelMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Airport
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.proto.CompleteResponse

object AutocompleteResponseMapper {

    /**
     * Hotels take their city from the locations map; a city, hotel or airport listed in
     * metaSearchRequiredItemsInfo is marked as needing the meta search.
     */
    fun map(proto: CompleteResponse): AutocompleteResponse {
        // Cities and airports are looked up by id in this same list, so equal ids mark both; each
        // lookup scans the list.
        val metaLocationIds = proto.metaSearchRequiredItemsInfo.locationsIdsList
        return AutocompleteResponse(
            cities = proto.citiesList.map { CityMapper.map(it, it.id in metaLocationIds) },
            hotels = HotelMapper.map(
                hotels = proto.hotelsList,
                locationsMap = proto.locationsMap,
                metaSearchRequiredIds = proto.metaSearchRequiredItemsInfo.hotelsIdsList,
            ),
            pois = proto.poisList.map { PoiMapper.map(it) },
            airports = proto.airportsList.map { airport ->
                Airport(
                    id = airport.id,
                    iata = airport.iata,
                    coordinates = CoordinatesMapper.map(airport.location),
                    latinName = airport.latinName,
                    name = airport.name,
                    metaSearchRequired = airport.id in metaLocationIds,
                )
            },
        )
    }
}
