/*
 * Loads up to REVIEWS_LIMIT reviews for the current hotel from the API and maps them into screen
 * review models. The request combines the hotel id from the initial screen data with the search id
 * and engine from the current search info, either of which may be null. The stream logs its size
 * or failure and is cached, and reset rebuilds it. Each review passes through toItemModel, which
 * uses review to split the text into typed comments and gateLogoUrl to build a logo address sized
 * from dimension resources.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.api.ImageUrlProvider
import com.calbelor.common.search.searchInfo
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider

import io.reactivex.Observable

import timber.log.Timber

class HotelReviewsRepository(
    val initialData: HotelScreenInitialData,
    val api: CalbelorApi,
    val deviceInfo: DeviceInfo,
    val searchRepository: SearchRepository,
    val valueProvider: ValueProvider
) {

    private companion object {
        const val REVIEWS_LIMIT = 500
    }

    var hotelReviews: Observable<List<HotelReview>> = initHotelReviewsObservable()

    fun reset() {
        hotelReviews = initHotelReviewsObservable()
    }

    fun initHotelReviewsObservable(): Observable<List<HotelReview>> {
        val hotelId = initialData.hotelId
        // Search info is read when the chain is built, so a later search change takes effect only
        // after reset. With no active search, null search id and engine are sent.
        val searchId = searchRepository.searchInfo()?.searchId
        val engine = searchRepository.searchInfo()?.searchMode?.engine
        return api
            .hotelReviews(
                hotelId = hotelId,
                searchId = searchId,
                source = engine,
                limit = REVIEWS_LIMIT
            )
            .toObservable()
            .map { it.map(::toItemModel) }
            .doOnNext { Timber.i("Reviews loaded: ${it.size}") }
            .doOnError { Timber.w(it, "Failed to load hotel reviews") }
            .cache()
    }

    fun toItemModel(review: com.calbelor.api.model.HotelReview): HotelReview {
        return HotelReview(
            author = review.authorName,
            review = review(review),
            date = review.date,
            rating = (review.rating * 10).toInt(),
            url = review.url.takeIf { it.isNotEmpty() },
            gate = review.gate,
            gateLogoUrl = gateLogoUrl(review)
        )
    }

    fun review(review: com.calbelor.api.model.HotelReview): List<HotelReview.Comment> {
        // Neutral text takes priority. Only one of positive or negative text yields a single
        // comment; otherwise both comments are returned, even when both texts are blank.
        return when {
            review.text.isNotBlank() -> listOf(HotelReview.Comment(commentType = HotelReview.CommentType.NEUTRAL, text = review.text))
            review.textPositive.isNotBlank() && review.textNegative.isBlank() -> listOf(HotelReview.Comment(commentType = HotelReview.CommentType.POSITIVE, text = review.textPositive))
            review.textPositive.isBlank() && review.textNegative.isNotBlank() -> listOf(HotelReview.Comment(commentType = HotelReview.CommentType.NEGATIVE, text = review.textNegative))
            else -> listOf(
                HotelReview.Comment(commentType = HotelReview.CommentType.POSITIVE, text = review.textPositive),
                HotelReview.Comment(commentType = HotelReview.CommentType.NEGATIVE, text = review.textNegative)
            )
        }
    }

    fun gateLogoUrl(review: com.calbelor.api.model.HotelReview): String {
        val maxWidth = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_width)
        val maxHeight = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_height)
        // In right-to-left layouts the logo uses WEST gravity, and in all other layouts EAST.
        val gravity = if (deviceInfo.isRtl) ImageUrlProvider.Gravity.WEST else ImageUrlProvider.Gravity.EAST
        return ImageUrlProvider.gateLogoImage(review.gate.id, maxWidth, maxHeight, gravity)
    }
}
