/*
 * Adapts the generic amenities interactor to hotel-wide amenities. The base class gets the
 * repository, and these overrides supply its empty model, its loaded-model factory and the list to
 * read from a Hotel.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType.Simple
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository

class HotelAmenitiesInteractor(
    repository: HotelInfoRepository
) : AmenitiesInteractor<HotelAmenitiesModel>(repository) {

    override fun emptyModel() = HotelAmenitiesModel.Empty

    override fun loadedDataModel(
        hotelType: Simple,
        data: List<Amenities.Amenity>
    ) = HotelAmenitiesModel.LoadedData(hotelType, data)

    /**
     * Takes the hotel-level list from amenitiesV2. The room variant reads roomAmenities from the
     * same object.
     */
    override fun amenitiesList(info: Hotel): List<Amenities.Amenity> = info.amenitiesV2.hotelAmenities
}
