/*
 * Builds the reviews screen's tab model from the reviews and ratings repositories, and sets
 * analytics flags while a view is attached. On attach, the reviews and ratings streams are
 * combined. Each pair becomes a ReviewsModel through prepareInitialModel on the io scheduler and
 * reaches the view on the ui scheduler. A second subscription watches tab switches and flags the
 * detailed tab as viewed. Both subscriptions end when the view detaches.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData.FromAllReviewsButton
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData.FromReview
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData.FromReviewHighlight
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab.DETAILED
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab.SUMMARIZED
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class ReviewsPresenter(
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val reviewsRepo: HotelReviewsRepository,
    private val analyticsData: HotelAnalyticsData,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ReviewsView>() {

    override fun attachView(view: ReviewsView) {
        super.attachView(view)
        val hotelReviews = reviewsRepo.hotelReviews
        // The first ratings value is dropped, so combineLatest emits nothing until ratings emit a
        // second time and reviews have emitted at least once.
        val hotelRatings = ratingsRepo.hotelRatings.skip(1)
        val viewModels = Observables.combineLatest(hotelReviews, hotelRatings)
            .map { (reviews: List<HotelReview>, ratings: HotelRatingsData) ->
                prepareInitialModel(reviews, ratings.reviewsHighlights)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        // Any error, including one thrown inside prepareInitialModel, is only logged and ends this
        // subscription, so no further models reach the view.
        subscribeUntilDetach(
            viewModels,
            onNext = view::bindTo,
            onError = Timber::w
        )

        val detailedTabViewed = view.tabsSwitching()
            .filter { it == DETAILED }
            .subscribeOn(rxSchedulers.io())
        subscribeUntilDetach(
            detailedTabViewed,
            onNext = {
                analyticsData.smartReviewsViewed.set(true)
            },
            onError = Timber::w
        )

        // Set on every attach, whether or not any reviews or ratings have loaded yet.
        analyticsData.reviewsViewed.set(true)
    }

    fun prepareInitialModel(
        reviews: List<HotelReview>,
        reviewHighlights: List<HotelReviewHighlight>
    ): ReviewsModel {
        // Tabs keep a fixed order, SUMMARIZED before DETAILED, and each is added only when its
        // list is non-empty; for example, two highlights and no reviews give [SUMMARIZED].
        val tabs = ArrayList<ReviewTab>()
        if (reviewHighlights.isNotEmpty()) {
            tabs.add(SUMMARIZED)
        }
        if (reviews.isNotEmpty()) {
            tabs.add(DETAILED)
        }
        // Only FromAllReviewsButton depends on the tabs list and takes its first entry, so with
        // both lists present it picks SUMMARIZED; the other two cases pick their tab outright. If
        // both lists are empty, first() throws.
        val initialTab = when (initialData) {
            is FromAllReviewsButton -> tabs.first()
            is FromReviewHighlight -> SUMMARIZED
            is FromReview -> DETAILED
        }
        return ReviewsModel(tabs, initialTab)
    }
}
