/*
 * Holds the current hotel sort type, publishes each change through a relay, and builds the
 * comparator that the chosen type calls for. Changing the type goes through the observable
 * delegate, so reset and restore notify subscribers too. Snapshots store the type only when it
 * differs from ByRank. Restoring a ByDistance type also pushes its target into the distance
 * filter.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.sort.DiscountComparator
import com.calbelor.core.filters.sort.DistanceComparator
import com.calbelor.core.filters.sort.FavoritesComparator
import com.calbelor.core.filters.sort.PopularityComparator
import com.calbelor.core.filters.sort.PriceComparator
import com.calbelor.core.filters.sort.RankComparator
import com.calbelor.core.filters.sort.RatingComparator
import com.calbelor.core.filters.sort.ReviewsCountComparator
import com.calbelor.core.filters.sort.RoomsAvailabilityComparator
import com.calbelor.core.filters.sort.TrendingSpeedComparator
import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

class SortImpl(
    favoritesRepository: FavoritesRepository,
    private val filters: FiltersImpl
) : Sort {

    /**
     * Each comparator is built on first use and then reused by every later comparator() call.
     */
    val discountComparator by lazy {
        DiscountComparator()
    }

    val favoritesComparator by lazy {
        FavoritesComparator(favoritesRepository)
    }

    val popularityComparator by lazy {
        PopularityComparator()
    }

    val reviewsCountComparator by lazy {
        ReviewsCountComparator()
    }

    val priceComparator by lazy {
        PriceComparator()
    }

    val rankComparator by lazy {
        RankComparator()
    }

    val ratingComparator by lazy {
        RatingComparator()
    }

    val trendingSpeedComparator by lazy {
        TrendingSpeedComparator()
    }

    val roomsAvailabilityComparator by lazy {
        RoomsAvailabilityComparator()
    }

    private val initialType = Sort.Type.ByRank
    // Publishes the new sort type only when it actually changes
    override var type: Sort.Type by Delegates.observable(initialType) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            // Runs only on assignments after construction, so the relay declared below already
            // exists by then.
            sortTypeStream.accept(newValue)
        }
    }
    /**
     * Starts with ByRank, and new subscribers get the latest type at once.
     */
    private val sortTypeStream = BehaviorRelay.createDefault(type)

    override fun observeSortType(): Observable<Sort.Type> = sortTypeStream

    /**
     * Emits ByRank only if another type was active.
     */
    override fun reset() {
        type = initialType
    }

    override fun inInitialState(): Boolean = type == initialType

    fun comparator(): Comparator<GodHotel> {
        // Copying the property into a local lets the ByDistance branch smart-cast and read
        // distanceTarget.
        return when (val type = type) {
            Sort.Type.ByRank -> {
                // Favorites status decides first, and ties fall through to rank and then
                // popularity.
                favoritesComparator.then(rankComparator).then(popularityComparator)
            }
            Sort.Type.ByDiscount -> {
                roomsAvailabilityComparator.then(discountComparator).then(rankComparator)
                    .then(popularityComparator)
            }
            is Sort.Type.ByDistance -> {
                // Built fresh on each call because it depends on the distance target in the
                // current type.
                DistanceComparator(type.distanceTarget)
            }
            Sort.Type.ByReviewsCount -> {
                reviewsCountComparator
            }
            Sort.Type.ByPrice -> {
                priceComparator
            }
            Sort.Type.ByRating -> {
                ratingComparator
            }
            Sort.Type.ByTrendingSpeed -> {
                trendingSpeedComparator.then(ratingComparator).then(rankComparator)
                    .then(popularityComparator)
            }
        }
    }

    /**
     * Returning an empty map in the initial state makes canBeRestoredFromSnapshot false for it.
     */
    fun takeSnapshot(): Map<String, Sort.Type> {
        return if (!inInitialState()) {
            mapOf(SNAPSHOT_KEY to type)
        } else {
            emptyMap()
        }
    }

    /**
     * Values under the key that are not a Sort.Type are ignored.
     */
    fun restoreStateFromSnapshot(snapshot: Map<String, Any>) {
        (snapshot[SNAPSHOT_KEY] as? Sort.Type)?.let { type ->
            if (type is Sort.Type.ByDistance) {
                // The filter gets its target before the type is assigned, so subscribers notified
                // of the change see an updated filter.
                filters.distanceFilter.setParams(distanceTarget = type.distanceTarget)
            }
            this.type = type
        }
    }

    fun canBeRestoredFromSnapshot(snapshot: Map<String, Any>): Boolean {
        // Checks only that the key exists, so a value of the wrong type passes here but restores
        // nothing.
        return snapshot.containsKey(SNAPSHOT_KEY)
    }

    companion object {

        private const val SNAPSHOT_KEY = "SORT_TYPE"
    }
}
