package com.calbelor.core.filters.sort

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability

/**
 * The orders SortImpl chains. Each puts the hotel that should come first first; a hotel that lacks
 * the value sorted by goes after those that have it.
 */

/**
 * Deepest discount of the hotel's cheapest offer first.
 */
class DiscountComparator : Comparator<GodHotel> by compareBy({ it.minPriceOffer?.discount?.changePercentage ?: 0 })

class FavoritesComparator(
    private val favoritesRepository: FavoritesRepository
) : Comparator<GodHotel> by compareByDescending({ favoritesRepository.isFavorite(it.hotel.id) })

class PopularityComparator : Comparator<GodHotel> by compareByDescending({ it.hotel.popularity })

class ReviewsCountComparator : Comparator<GodHotel> by compareByDescending({ it.hotel.ratingReviewsCount })

/**
 * Cheapest first; hotels without offers last.
 */
class PriceComparator : Comparator<GodHotel> by compareBy(nullsLast(), { it.minPriceOffer?.price })

/**
 * The search's ranking, 1 first; unranked hotels last.
 */
class RankComparator : Comparator<GodHotel> by compareBy(nullsLast(), { it.hotelRank })

class RatingComparator : Comparator<GodHotel> by compareByDescending({ it.hotel.rating })

class TrendingSpeedComparator : Comparator<GodHotel> by compareByDescending({ it.hotel.trendingSpeed })

/**
 * Hotels with rooms first.
 */
class RoomsAvailabilityComparator : Comparator<GodHotel> by compareByDescending({ it.roomsAvailability == RoomsAvailability.HAS_ROOMS })

/**
 * Nearest to the target first; hotels whose distance can't be measured last.
 */
class DistanceComparator(
    private val target: DistanceTarget
) : Comparator<GodHotel> by compareBy(nullsLast(), { target.distanceTo(it.hotel) })
