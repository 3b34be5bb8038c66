package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import com.ixdelia.utils.kotlin.SerializableRange
import java.io.Serializable

/**
 * Keeps hotels whose number of reviews lies in the chosen range, both ends included.
 */
class ReviewsCountFilter : SerializableFilterWithParams<GodHotel, ReviewsCountFilter.Params>() {

    override val tag = "REVIEWS_COUNT_FILTER"

    /**
     * The counts the hotels of the search have; a snapshot outside it is refused.
     */
    var availableReviewsCountRange: IntRange? = null

    override fun match(item: GodHotel): Boolean =
        item.hotel.ratingReviewsCount in checkNotNull(params).reviewsCountRange

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        val available = availableReviewsCountRange ?: return false
        return snapshot != params &&
            snapshot.reviewsCountRange.start in available &&
            snapshot.reviewsCountRange.endInclusive in available
    }

    data class Params(val reviewsCountRange: SerializableRange<Int>) : Serializable
}
