/*
 * Applies a list of filters to hotels, dropping hotels that fail and narrowing the offers of the
 * hotels it keeps. applyFilters passes each hotel through every enabled filter in list order.
 * applyFilter picks a check by filter type: either a hotel-level check, or one of three
 * offer-level checks that keep only matching offers and drop the hotel when none remain. Offer
 * filters return a copy with fewer offers, so later filters in the list see the already narrowed
 * offers.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.VibeFilters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

fun List<GodHotel>.applyFilters(filters: List<Filter<*>>): List<GodHotel> {
    val enabledFilters = filters.filter(Filter<*>::isEnabled)
    // With no enabled filter, the same list instance is returned rather than a copy.
    if (enabledFilters.isEmpty()) return this
    // Each hotel is folded through the enabled filters. Once a filter returns null, the remaining
    // filters are skipped and the hotel is not added.
    return fold(arrayListOf<GodHotel>()) { filteredHotels, hotel ->
        enabledFilters.fold(hotel) { currentHotel: GodHotel?, filter ->
            currentHotel ?: return@fold null
            currentHotel.applyFilter(filter)
        }?.let(filteredHotels::add)
        filteredHotels
    }
}

/**
 * Any filter type not listed here throws IllegalStateException, so a new filter class must be
 * added to one of these branches.
 */
fun GodHotel.applyFilter(filter: Filter<*>): GodHotel? = when (filter) {
    is ChainFilters,
    is DistrictFilters,
    is HotelAmenityFilters,
    is HotelNameFilter,
    is NotSoldOutFilter,
    is PropertyTypeLiveFilters,
    is StarRatingFilters,
    is UserLanguageFilter,
    is VibeFilters,

    is RatingFilter,
    is ReviewsCountFilter,

    is DistanceFilter,
    -> applyHotelFilter(filter as Filter<GodHotel>)

    is NotDormitoryFilter,
    is PriceFilter,

    is AgencyFilters,
    is MealsFilters,
    is PaymentFilters,
    -> applyOfferFilter(filter as Filter<Proposal>)

    is RoomAmenityFilters -> applyHotelRelatedOfferFilter(filter as Filter<Pair<Proposal, GodHotel>>)

    is PropertyTypeFinalFilters -> applyPropertyTypeFilter(filter as Filter<Pair<Proposal?, GodHotel>>)

    else -> error("Unsupported filter $filter")
}

fun GodHotel.applyHotelFilter(filter: Filter<GodHotel>): GodHotel? {
    return takeIf(filter::match)
}

/**
 * For example, a hotel with three offers of which one matches comes back as a copy holding that
 * one offer, and zero matches gives null.
 */
fun GodHotel.applyOfferFilter(filter: Filter<Proposal>): GodHotel? {
    return offers.filter(filter::match).takeIf(List<Proposal>::isNotEmpty)?.let { offers ->
        copy(offers = offers)
    }
}

fun GodHotel.applyHotelRelatedOfferFilter(filter: Filter<Pair<Proposal, GodHotel>>): GodHotel? {
    return offers.filter { offer -> filter.match(offer to this@applyHotelRelatedOfferFilter) }
        .takeIf(List<Proposal>::isNotEmpty)
        ?.let { offers -> copy(offers = offers) }
}

/**
 * Offers are tested first. If none match, the hotel itself is tested with a null offer and, when
 * it matches, is kept with all its original offers.
 */
fun GodHotel.applyPropertyTypeFilter(filter: Filter<Pair<Proposal?, GodHotel>>): GodHotel? {
    return offers.filter { offer -> filter.match(offer to this@applyPropertyTypeFilter) }
        .takeIf(List<Proposal>::isNotEmpty)
        ?.let { offers -> copy(offers = offers) }
        ?: takeIf { filter.match(null to this) }
}
