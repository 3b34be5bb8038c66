/*
 * Sealed review-segment states: loading, empty, error, or reviews or highlights, each with the
 * show-all button flag.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

sealed class ReviewsModel: Model() {

    object Loading: ReviewsModel()

    object Empty: ReviewsModel()

    object Error: ReviewsModel()

    data class ReviewsLoaded(val items: List<HotelReview>, val showAllReviewsButton: Boolean): ReviewsModel()

    data class ReviewsHighlightsLoaded(val items: List<HotelRatingsData.HotelReviewHighlight>, val showAllReviewsButton: Boolean): ReviewsModel()
}
