/*
 * Ranks a hotel's proposals and derives display facts from them. defaultOffersComparator orders
 * proposals by rounded price and then by a chain of tie-breakers, and bestMinOffer and
 * sortedByDefault apply it. The upsale functions filter a GodHotel's offers against its
 * minPriceOffer using the predicates at the end of the file, then sort the survivors with the same
 * comparator. Other extensions classify a proposal's offer type, work out room availability, and
 * fold Search updates into a GodHotel.
 */
package com.calbelor.sdk.kotlin

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.kotlin.DateUtils
import kotlin.math.roundToLong

// Cheapest first; on equal price the richer offer wins, then the gate order decides.
fun defaultOffersComparator(hotel: Hotel): Comparator<Proposal> =
    compareBy<Proposal> { proposal ->
        proposal.price.roundToLong()
    }.thenByDescending { proposal ->
        hotel.roomPhotoIds(proposal).size
    }.thenByDescending { proposal ->
        proposal.options.mealType.rank
    }.thenByDescending { proposal ->
        proposal.options.refundable
    }.thenByDescending { proposal ->
        proposal.options.bedType.rank
    }.thenByDescending { proposal ->
        labelsSize(proposal.options)
    }.thenByDescending { proposal ->
        proposal.discount != null
    }.thenByDescending { proposal ->
        proposal.highlight != null
    }.thenBy { proposal ->
        proposal.gate.order
    }

/**
 * Returns null for an empty list; among tied proposals it keeps the one the comparator ranks
 * first.
 */
fun List<Proposal>.bestMinOffer(hotel: Hotel): Proposal? =
    minWithOrNull(defaultOffersComparator(hotel))

fun List<Proposal>.sortedByDefault(hotel: Hotel): List<Proposal> =
    sortedWith(defaultOffersComparator(hotel))

fun Proposal.determineOfferType(): OfferType =
    when {
        hasValidDiscount() -> OfferType.DISCOUNT
        hasSpecialOffer() -> OfferType.SPECIAL_OFFER
        else -> OfferType.DEFAULT
    }

fun Proposal.hasValidDiscount(): Boolean {
    val discount = discount ?: return false
    // The drop must be at least five percent: a changePercentage of -5 qualifies, -4.9 does not,
    // and the highlight must also be DISCOUNT.
    return highlight == SearchResultResponse.Highlight.DISCOUNT && discount.changePercentage <= -5f
}

fun Proposal.hasSpecialOffer(): Boolean {
    val highlight = highlight
    return highlight != null && (
            highlight == SearchResultResponse.Highlight.PRIVATE ||
                    highlight == SearchResultResponse.Highlight.MOBILE
            )
}

/**
 * Gives an empty list when the proposal has no room type or the hotel has no photos for that id,
 * so such proposals score zero in the comparator's photo tie-breaker.
 */
fun Hotel.roomPhotoIds(offer: Proposal): List<Long> =
    offer.roomType?.let { photoIdsByRoomType[it.id] } ?: emptyList()

/**
 * Counts the option flags that are set and adds 2; null options score 0. For example, only
 * freeWifi and payNow set gives 1 + 1 + 2 = 4.
 */
fun labelsSize(options: Proposal.Options?): Int {
    if (options == null) return 0
    val privatePool = 1.takeIf { options.privatePool } ?: 0
    val sentence = 1.takeIf { options.viewSentence.isNotBlank() } ?: 0
    val shared = 1.takeIf { options.sharedBathroom } ?: 0
    val freeWifi = 1.takeIf { options.freeWifi } ?: 0
    val smoking = 1.takeIf { options.smoking } ?: 0
    val hotelWebsite = 1.takeIf { options.hotelWebsite } ?: 0
    val payLater = 1.takeIf { options.payLater } ?: 0
    val payNow = 1.takeIf { options.payNow } ?: 0
    val cardNotRequired = 1.takeIf { options.cardNotRequired } ?: 0
    val privatePrice = 1.takeIf { options.privatePrice } ?: 0
    // Any nonzero count, including a negative one, adds a label.
    val available = 1.takeIf { options.available != 0 } ?: 0
    return privatePool + sentence + shared + freeWifi + smoking +
            hotelWebsite + payLater + payNow + cardNotRequired +
            privatePrice + available + 2
}

fun Hotel.getRoomAvailability(
    offers: List<Proposal>,
    searchParams: SearchParams,
    canBeSoldOut: Boolean,
): RoomsAvailability {
    val adults = searchParams.guestsData.adults
    val kids = searchParams.guestsData.kids.size
    // A hotel with no knownGuests never matches, which rules out SOLD_OUT.
    val hasSameGuestsData = knownGuests?.any { guests ->
        guests.adults == adults && guests.children == kids
    } ?: false

    // Check-in within the next three months
    val isEarlyDate = searchParams.calendarData.checkIn <
            DateUtils.today().plusMonths(3)
    // Any offer means HAS_ROOMS; SOLD_OUT needs matching guests, a check-in within three months
    // and canBeSoldOut all at once.
    return when {
        offers.isNotEmpty() -> RoomsAvailability.HAS_ROOMS
        hasSameGuestsData && isEarlyDate && canBeSoldOut -> RoomsAvailability.SOLD_OUT
        else -> RoomsAvailability.NO_ROOMS
    }
}

val Poi.isAirport: Boolean
    get() = category == "airport"

fun GodHotel.updateWithSearch(search: Search): GodHotel {
    // A search for another city doesn't affect this hotel
    if (search.initialData.searchParams.destinationData.cityId != hotel.city.id) return this
    // Initial and Progress searches mark the hotel as LOADING; Results swaps in this hotel's
    // entry, or keeps the current value when the results lack it.
    return when (search) {
        is Search.Initial, is Search.Progress -> copy(roomsAvailability = RoomsAvailability.LOADING)
        is Search.Results -> search.hotels.find { it.hotel.id == hotel.id } ?: this
        else -> this
    }
}

fun GodHotel.upsaleOfferWithBetterMealOrRefundable(): Proposal? =
    minPriceOffer?.run {
        // Inside run, this is minPriceOffer. A meal upgrade is preferred over a refundable one,
        // and each is the first match in default order.
        val options = offers
            .filter { hasUpsale(from = this, to = it) }
            .sortedByDefault(hotel)
        options.find { hasMealUpsale(from = this, to = it) }
            ?: options.find { hasRefundableUpsale(from = this, to = it) }
    }

fun GodHotel.upsaleOfferWithAnotherBed(person: Int): Proposal? =
    minPriceOffer?.let { minPriceOffer ->
        offers
            .filter { hasBedUpsale(from = minPriceOffer, to = it, person) }
            .sortedByDefault(hotel)
            .firstOrNull()
    }

fun GodHotel.upsaleOfferWithBetterOptions(
    upsaleOfferWithBetterMealOrRefundable: Proposal,
    upsaleOfferWithAnotherBed: Proposal,
): Proposal? =
    offers
        .filter {
            // Keeps offers that share meal and refundability with the first upsale and the bed
            // type of the second.
            hasSameUpsaleParams(it, upsaleOfferWithBetterMealOrRefundable) &&
                    hasSameBed(it, upsaleOfferWithAnotherBed)
        }
        .sortedByDefault(hotel)
        .firstOrNull()

/**
 * Returns NONE when the meal type is unchanged, even if the target's meal is not NONE.
 */
fun upsaleMeal(from: Proposal, to: Proposal): Proposal.MealType =
    to.options.mealType.takeIf { it != from.options.mealType }
        ?: Proposal.MealType.NONE

fun hasUpsale(from: Proposal, to: Proposal): Boolean =
    hasRefundableUpsale(from, to) || hasMealUpsale(from, to)

fun hasRefundableUpsale(from: Proposal, to: Proposal): Boolean =
    !from.options.refundable && to.options.refundable

/**
 * Requires a strictly higher rank, so equal meal ranks are not an upsale.
 */
fun hasMealUpsale(from: Proposal, to: Proposal): Boolean =
    from.options.mealType.rank < to.options.mealType.rank

/**
 * No upsale from an UNKNOWN bed. DOUBLE qualifies for any person count, TWIN only for more than
 * one: with person = 1, TWIN to DOUBLE is true and DOUBLE to TWIN is false.
 */
fun hasBedUpsale(from: Proposal, to: Proposal, person: Int): Boolean =
    from.options.bedType != Proposal.BedType.UNKNOWN &&
            to.options.bedType != from.options.bedType &&
            (person > 1 && to.options.bedType == Proposal.BedType.TWIN ||
                    to.options.bedType == Proposal.BedType.DOUBLE)

fun hasSameMeal(o1: Proposal, o2: Proposal): Boolean =
    o1.options.mealType == o2.options.mealType

fun hasSameRefundable(o1: Proposal, o2: Proposal): Boolean =
    o1.options.refundable == o2.options.refundable

fun hasSameUpsaleParams(o1: Proposal, o2: Proposal): Boolean =
    hasSameMeal(o1, o2) && hasSameRefundable(o1, o2)

fun hasSameBed(o1: Proposal, o2: Proposal): Boolean =
    o1.options.bedType == o2.options.bedType

fun toInt(value: Boolean): Int = if (value) 1 else 0
