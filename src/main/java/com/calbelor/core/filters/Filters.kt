/*
 * Combines nineteen sub-filters into one root filter group that can be serialized and evaluated as
 * a unit. Each sub-filter is created once as a property and then registered, in a fixed order,
 * into the inherited items list. The group's type parameters are Any, so it can hold children over
 * different item types: AgencyFilters works on Proposal, while ChainFilters and DistrictFilters
 * work on GodHotel. Callers reach a child either through its named property or through items, and
 * both lead to the same instance.
 */
package com.calbelor.core.filters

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
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

/**
 * Unlike the groups under filter, this class overrides neither tag nor match. The properties are
 * val, so the instances placed in items can never be swapped out behind the list.
 */
abstract class Filters : SerializableFilterGroup<Any, Filter<out Any>>() {

    val agencyFilters = AgencyFilters()

    val chainFilters = ChainFilters()

    val distanceFilter = DistanceFilter()

    val districtFilters = DistrictFilters()

    val hotelAmenityFilters = HotelAmenityFilters()

    val hotelNameFilter = HotelNameFilter()

    val mealsFilters = MealsFilters()

    val notDormitoryFilter = NotDormitoryFilter()

    val notSoldOutFilter = NotSoldOutFilter()

    val paymentFilters = PaymentFilters()

    val priceFilter = PriceFilter()

    val propertyTypeLiveFilters = PropertyTypeLiveFilters()

    val propertyTypeFinalFilters = PropertyTypeFinalFilters()

    val ratingFilter = RatingFilter()

    val reviewsCountFilter = ReviewsCountFilter()

    val roomAmenityFilters = RoomAmenityFilters()

    val starRatingFilters = StarRatingFilters()

    val userLanguageFilter = UserLanguageFilter()

    val vibeFilters = VibeFilters()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this block
        // must stay below every property. If it moved above them, items would be filled with
        // nulls. The list order here is the order of items.
        items = (
            listOf(
                agencyFilters,
                chainFilters,
                distanceFilter,
                districtFilters,
                hotelAmenityFilters,
                hotelNameFilter,
                mealsFilters,
                notDormitoryFilter,
                notSoldOutFilter,
                paymentFilters,
                priceFilter,
                propertyTypeLiveFilters,
                propertyTypeFinalFilters,
                ratingFilter,
                reviewsCountFilter,
                roomAmenityFilters,
                starRatingFilters,
                userLanguageFilter,
                vibeFilters
            )
        )
    }
}
