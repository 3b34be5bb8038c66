package com.calbelor.ui.screen.hotel.offers.view.room

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.RoomType
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel

/**
 * One group of the offers list: a room type, an agency, or a single offer when sorted by price;
 * ToughFilters stands for a list the filters emptied.
 */
sealed class RoomViewModel {

    data class RoomModel(
        val roomType: RoomType?,
        val hotelType: PropertyType.Simple,
        val hotelPhoto: Long?,
        val roomPhotos: List<Long>,
        val offers: List<OfferModel>,
        val nights: Int
    ) : RoomViewModel()

    data class AgencyModel(
        val gateName: String,
        val offers: List<OfferModel>,
        val nights: Int
    ) : RoomViewModel()

    data class PriceModel(val offer: OfferModel) : RoomViewModel()

    object ToughFilters : RoomViewModel()
}
