/*
 * Records where the reviews screen was opened from. The source can be a review highlight, a single
 * review, or the button that shows all reviews. The first two cases carry their item.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

sealed class ReviewsInitialData {

    data class FromReviewHighlight(val item: HotelRatingsData.HotelReviewHighlight) : ReviewsInitialData()

    data class FromReview(val item: HotelReview) : ReviewsInitialData()

    object FromAllReviewsButton : ReviewsInitialData()
}
