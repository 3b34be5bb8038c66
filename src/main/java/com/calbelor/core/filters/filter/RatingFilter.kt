package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

/**
 * Keeps hotels rated at least minRating, on the hotel's scale of ten times the score (45 for 4.5).
 */
class RatingFilter : SerializableFilterWithParams<GodHotel, RatingFilter.Params>() {

    override val tag = "RATING_FILTER"

    override fun match(item: GodHotel): Boolean = item.hotel.rating >= checkNotNull(params).minRating

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean = snapshot != params

    data class Params(val minRating: Int) : Serializable
}
