/*
 * Holds the hotel group screen's data types: ViewAction variants describe user input sent from the
 * view, and ViewModel carries the list items the view renders.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.view.hotel.HotelListItemViewModel

class HotelGroupModel {

    sealed class ViewAction {
        data class OnItemClicked(val item: HotelListItemViewModel, val page: Int): ViewAction()
        data class OnLikeClicked(val item: HotelListItemViewModel): ViewAction()
        /**
         * Reports impressions as a list of pairs, each an Int with its GodHotel.
         */
        data class OnListScrolled(val impressions: List<Pair<Int, GodHotel>>) : ViewAction()
        data class OnInteractionHappened(val item: HotelListItemViewModel, val page: Int) : ViewAction()
        object OnCloseButtonClicked: ViewAction()
        data class OnRemoveFromFavoritesConfirm(val item: HotelListItemViewModel): ViewAction()
    }

    data class ViewModel(
        val items: List<HotelListItemViewModel>
    )
}
