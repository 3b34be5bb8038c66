package com.calbelor.ui.screen.hotel.offers.view.offer

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.RoomType
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.view.option.OptionModel

/**
 * One offer of a room as the offer rows show it: texts already formatted, and the search data
 * that tells whether it is outdated (timestamp and expirationTimeout are in milliseconds).
 */
data class OfferModel(
    val offerId: Int,
    val link: Boolean,
    val hotelName: String,
    val gateName: String,
    val gateId: Int,
    val roomId: Int,
    val roomType: RoomType?,
    val price: String,
    val priceWithFeesText: String,
    val pricePerNightInfoText: String,
    val priceJustTotalText: String,
    val nights: Int,
    val perNight: Boolean,
    val roomName: String,
    val availableRooms: Int?,
    val options: List<OptionModel>,
    val discount: DiscountViewModel?,
    val offerType: OfferType,
    val timestamp: Long,
    val adults: Int,
    val kids: Int,
    val expirationTimeout: Long,
    val mealType: Proposal.MealType,
    val refundable: Boolean,
    val isRtl: Boolean
) {
    val isOutdated: Boolean
        get() = System.currentTimeMillis() - timestamp > expirationTimeout
}
