/*
 * Adapts the generic amenities interactor to room amenities. The base class gets the repository,
 * and these overrides supply its empty model, its loaded-model factory and the list to read from a
 * Hotel.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.room

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType.Simple
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository

class RoomAmenitiesInteractor(
    repository: HotelInfoRepository
) : AmenitiesInteractor<RoomAmenitiesModel>(repository) {

    override fun emptyModel() = RoomAmenitiesModel.Empty

    override fun loadedDataModel(
        hotelType: Simple,
        data: List<Amenities.Amenity>
    ) = RoomAmenitiesModel.LoadedData(hotelType, data)

    /**
     * Takes the room-level list from amenitiesV2. The hotel variant reads hotelAmenities from the
     * same object.
     */
    override fun amenitiesList(info: Hotel): List<Amenities.Amenity> = info.amenitiesV2.roomAmenities
}
