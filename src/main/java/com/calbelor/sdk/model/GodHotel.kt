package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.kotlin.bestMinOffer

/**
 * A hotel with what the search found for it. hotelRank is the hotel's place in the search's ranking,
 * or null when it has none.
 */
data class GodHotel(
    val hotel: Hotel,
    val offers: List<Proposal>,
    val badges: List<Badge>,
    val hotelRank: Int?,
    val roomsAvailability: RoomsAvailability
) {
    /**
     * The offer shown as the hotel's price, or null when it has no offers.
     */
    val minPriceOffer: Proposal? by lazy { offers.bestMinOffer(hotel) }

    /**
     * The badges a search card shows.
     */
    val searchCardBadges: List<Badge>
        get() = badges.filter { it.showOnSearchCard }
}
