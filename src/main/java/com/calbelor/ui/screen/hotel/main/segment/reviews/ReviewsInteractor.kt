/*
 * Combines the latest reviews and rating highlights from two repositories into one ReviewsModel,
 * which it pushes to a relay. Reviews are narrowed to booking-gate ones first, and the pair is
 * then mapped to a state. Subscription starts in init, and restart clears the held disposables
 * before it subscribes again.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.isBooking
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber

class ReviewsInteractor(
    private val ratingsRepo: HotelRatingsRepository,
    private val reviewsRepo: HotelReviewsRepository
): CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * As a BehaviorRelay, it replays the last model to each new subscriber.
     */
    val reviewsModel = BehaviorRelay.create<ReviewsModel>()

    init {
        observeReviews()
    }

    fun restart() {
        resetCompositeDisposable()
        observeReviews()
    }

    fun observeReviews() {
        val observeReviews = reviewsRepo.hotelReviews
            .map { applyBookingRequirements(it) }
        val observeHotelHighlights = ratingsRepo.hotelRatings
            .map { it.reviewsHighlights }
        // Nothing is combined until both sources have emitted once. After that, each change
        // recombines. An error becomes Error and ends the stream, and Loading always comes first.
        val disposable = Observable.combineLatest(observeReviews, observeHotelHighlights, BiFunction<List<HotelReview>, List<HotelRatingsData.HotelReviewHighlight>, ReviewsModel> { reviews, highlights ->
            prepareReviewsModel(reviews, highlights)
        }).onErrorReturn { ReviewsModel.Error }
            .startWith(ReviewsModel.Loading)
            .subscribe(reviewsModel::accept, Timber::w)
        disposable.keepUntilDestroy()
    }

    fun prepareReviewsModel(reviews: List<HotelReview>, hotelHighLights: List<HotelRatingsData.HotelReviewHighlight>): ReviewsModel {
        // Any highlight, or at least two reviews, shows the button; one review with no highlights
        // hides it.
        val showAllReviewsButton = hotelHighLights.isNotEmpty() || reviews.size > 1

        return when {
            // Reviews win over highlights when both are present.
            reviews.isNotEmpty() -> ReviewsModel.ReviewsLoaded(reviews, showAllReviewsButton)
            hotelHighLights.isNotEmpty() -> ReviewsModel.ReviewsHighlightsLoaded(hotelHighLights, showAllReviewsButton)
            else -> ReviewsModel.Empty
        }
    }

    fun applyBookingRequirements(reviews: List<HotelReview>): List<HotelReview> {
        // Prefer reviews from booking gates, fall back to all reviews if there are none
        val bookingReviews = reviews.filter { it.gate.isBooking }
        // For example, three reviews with none from a booking gate returns all three.
        return bookingReviews.ifEmpty { reviews }
    }
}
