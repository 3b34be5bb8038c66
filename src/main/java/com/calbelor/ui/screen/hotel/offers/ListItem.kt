/*
 * Defines the kinds of row shown in the offers list: a fixed tough-filters row, a header for each
 * room or agency group, a footer, and one row per offer. The header's two factory methods turn
 * either a room model or an agency model into the same fields, so the list renders both kinds of
 * group the same way.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.RoomType
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel

sealed class ListItem {

    object ToughFiltersListItem : ListItem()

    data class RoomHeaderListItem(
        val roomType: RoomType?,
        val name: String?,
        val hotelType: PropertyType.Simple?,
        val hotelPhoto: Long?,
        val roomPhotos: List<Long>,
        val nights: Int,
        val offersCount: Int
    ) : ListItem() {

        companion object {

            /**
             * The header name comes from the room type, so name is null whenever roomType is null;
             * offersCount is the size of the model's offers list, e.g. a room with 3 offers gives
             * 3.
             */
            fun fromRoomModel(model: RoomViewModel.RoomModel): RoomHeaderListItem {
                return RoomHeaderListItem(
                    roomType = model.roomType,
                    name = model.roomType?.name,
                    hotelType = model.hotelType,
                    hotelPhoto = model.hotelPhoto,
                    roomPhotos = model.roomPhotos,
                    nights = model.nights,
                    offersCount = model.offers.size
                )
            }

            /**
             * Agency groups have no room type, hotel type or photos, so those fields are null or
             * empty and the name comes from gateName.
             */
            fun fromAgencyModel(model: RoomViewModel.AgencyModel): RoomHeaderListItem {
                return RoomHeaderListItem(
                    roomType = null,
                    name = model.gateName,
                    hotelType = null,
                    hotelPhoto = null,
                    roomPhotos = emptyList(),
                    nights = model.nights,
                    offersCount = model.offers.size
                )
            }
        }
    }

    data class RoomFooterListItem(
        val roomTypeId: Int,
        val text: String?,
        val hasDivider: Boolean
    ) : ListItem()

    data class OfferListItem(
        val offerModel: OfferModel
    ) : ListItem()

}
