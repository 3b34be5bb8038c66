/*
 * Closed set of user actions the offers list can emit, each carrying only the ids or data its
 * handler reads.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.RoomType

sealed class OffersUiAction {
    data class OnShowRoomPhotos(val roomType: RoomType?, val photos: List<Long>) : OffersUiAction()
    data class OnBook(val offerId: Int) : OffersUiAction()
    data class OnToggleExpandClick(val roomTypeId: Int) : OffersUiAction()
    object OnFiltersClick : OffersUiAction()
    object OnResetFiltersClick : OffersUiAction()
    /**
     * Bundles room and gate ids with the expiry timeout and search timestamp in one event.
     */
    data class OnOutdatedOfferClicked(val roomId: Int,
                                      val gateId: Int,
                                      val expirationTimeout: Int,
                                      val searchTimeStamp: Long) : OffersUiAction()
}
