/*
 * Holds the ordered rows for the summarized reviews list and the index to scroll to on first
 * display.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData

data class SummarizedReviewsModel(
    val items: List<Item>,
    val initialItem: Int
) {

    sealed class Item {
        /**
         * A single shared instance, so it is the same row across every update.
         */
        object Header : Item()

        data class Visitors(val visitorsData: HotelRatingsData.VisitorsData) : Item()

        data class ReviewHighlight(val reviewHighlight: HotelRatingsData.HotelReviewHighlight) : Item()
    }
}
