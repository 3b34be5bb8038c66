/*
 * Events a hotel list item view reports, each as one case of a sealed type. All cases but
 * SwipeAnimationHintShown carry the item's model, and clicks, interactions and photo swipes also
 * carry a page index.
 */
package com.calbelor.ui.view.hotel

sealed class HotelListItemViewAction {
    object SwipeAnimationHintShown : HotelListItemViewAction()
    data class Clicked(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
    data class InteractionHappened(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
    data class LikeClicked(val model: HotelListItemViewModel) : HotelListItemViewAction()
    data class PhotoSwiped(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
}
