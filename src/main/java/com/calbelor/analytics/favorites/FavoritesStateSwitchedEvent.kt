/*
 * An analytics event recording that a hotel's favorite state was switched, with the hotel, the
 * optional search parameters, its position in the list, the action source and the new state.
 * Equality, hashing and the string form are written out by hand over all five fields, so two
 * events with equal values compare equal.
 */
package com.calbelor.analytics.favorites

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams

class FavoritesStateSwitchedEvent(
    val hotel: GodHotel,
    val searchParams: SearchParams?,
    val positionInList: Int,
    val source: FavoritesActionSource,
    val isFavorite: Boolean
) : AnalyticsEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using `is` means an instance of a subclass never
        // equals an instance of this class, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as FavoritesStateSwitchedEvent

        if (hotel != other.hotel) return false
        if (searchParams != other.searchParams) return false
        if (positionInList != other.positionInList) return false
        if (source != other.source) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hotel.hashCode()
        // A null searchParams hashes to 0, matching equals, which treats two null searchParams as
        // equal.
        result = 31 * result + (searchParams?.hashCode() ?: 0)
        result = 31 * result + positionInList
        result = 31 * result + source.hashCode()
        // The flag adds 1 when true and 0 when false, so two otherwise identical events differing
        // only in isFavorite get different hashes.
        result = 31 * result + (if (isFavorite) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FavoritesStateSwitchedEvent(hotel=$hotel, searchParams=$searchParams, positionInList=$positionInList, source=$source, isFavorite=$isFavorite)"
    }
}
