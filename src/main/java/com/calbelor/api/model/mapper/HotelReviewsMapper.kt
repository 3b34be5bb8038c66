/*
 * Converts a review response into model reviews. It first builds a lookup of gates by id, then
 * pairs each review with its gate and converts it with the two-argument map.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelReview
import com.calbelor.api.proto.ReviewHotelResponse
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber

object HotelReviewsMapper {

    fun map(proto: ReviewHotelResponse): List<HotelReview> {
        // A gate's deeplink is the url of the first link with the same gate id, or null if no link
        // matches.
        val gatesById = proto.gatesMap.mapValues { (id, gate) ->
            val deeplink = proto.linksList.find { it.gateId == id }?.url
            HotelReview.Gate(id, gate.beautyName, deeplink)
        }
        val result = mutableListOf<HotelReview>()
        for (review in proto.reviewsList) {
            val gate = gatesById[review.gateId]
            // A review whose gate id is absent from gatesMap is logged and skipped, so the result
            // can be shorter than reviewsList.
            if (gate == null) {
                Timber.w("Unknown gate with id=${review.gateId}")
                continue
            }
            result.add(map(review, gate))
        }
        return result
    }

    fun map(review: com.calbelor.api.proto.HotelReview, gate: HotelReview.Gate): HotelReview {
        // createdAt is read as epoch seconds and turned into a date in the device's default zone.
        // For example, 0 gives 1970-01-01 under UTC but 1969-12-31 in a zone behind UTC.
        return HotelReview(
            authorName = review.authorName,
            date = Instant.ofEpochSecond(review.createdAt)
                .atZone(ZoneId.systemDefault())
                .toLocalDate(),
            gate = gate,
            rating = review.rating.`val`,
            text = review.text,
            textNegative = review.textMinus,
            textPositive = review.textPlus,
            url = review.url,
        )
    }
}
