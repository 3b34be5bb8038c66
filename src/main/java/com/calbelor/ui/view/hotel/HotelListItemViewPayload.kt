package com.calbelor.ui.view.hotel

/**
 * The list state a hotel card is bound with beside its model: selection, photo page and swipe hint.
 */
data class HotelListItemViewPayload(
    val isSelected: Boolean,
    val photoPosition: Int,
    val showSwipeHintAnimation: Boolean
)
