/*
 * Fills the filters inherited from Filters with their options and ranges, taken from search
 * results, in two phases. Live results fill the hotel-level filters once, guarded by an atomic
 * flag. Final results first make sure that live phase has run. They then flatten every hotel's
 * offers to fill the offer-level filters, such as agency, meals, payment, price and room
 * amenities, and finish the two property-type filters.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.initializer.AgencyFiltersInitializer
import com.calbelor.core.filters.filter.initializer.ChainFiltersInitializer
import com.calbelor.core.filters.filter.initializer.DistanceFilterInitializer
import com.calbelor.core.filters.filter.initializer.DistrictFiltersInitializer
import com.calbelor.core.filters.filter.initializer.HotelAmenityFiltersInitializer
import com.calbelor.core.filters.filter.initializer.HotelNameFilterInitializer
import com.calbelor.core.filters.filter.initializer.MealsFiltersInitializer
import com.calbelor.core.filters.filter.initializer.NotDormitoryFilterInitializer
import com.calbelor.core.filters.filter.initializer.NotSoldOutFilterInitializer
import com.calbelor.core.filters.filter.initializer.PaymentFiltersInitializer
import com.calbelor.core.filters.filter.initializer.PriceFilterInitializer
import com.calbelor.core.filters.filter.initializer.PropertyTypeFinalFiltersInitializer
import com.calbelor.core.filters.filter.initializer.PropertyTypeLiveFiltersInitializer
import com.calbelor.core.filters.filter.initializer.RatingFilterInitializer
import com.calbelor.core.filters.filter.initializer.ReviewsCountFilterInitializer
import com.calbelor.core.filters.filter.initializer.RoomAmenityFiltersInitializer
import com.calbelor.core.filters.filter.initializer.StarRatingFiltersInitializer
import com.calbelor.core.filters.filter.initializer.UserLanguageFilterInitializer
import com.calbelor.core.filters.filter.initializer.VibeFiltersInitializer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.model.Search
import java.util.concurrent.atomic.AtomicBoolean

class FiltersImpl(
    val profilePreferences: ProfilePreferences,
    val developerPreferences: DeveloperPreferences,
    val remoteConfigRepository: HlRemoteConfigRepository,
) : Filters() {

    override val tag = "FILTERS"

    // Set once the live-result filters have been initialized, so that they are set up only once
    var initializedWithLiveResults = AtomicBoolean(false)

    /**
     * Routes on search.isFinal, so a non-final result reaches only the live phase, and a final
     * result reaches the final phase, which runs the live phase first if it has not run yet.
     */
    fun init(search: Search.Results) {
        if (!search.isFinal) {
            initWithLiveResults(search)
        } else {
            initWithFinalResults(search)
        }
    }

    fun initWithLiveResults(results: Search.Results) {
        // getAndSet flips the flag and returns its old value in one atomic step. Of two callers
        // racing here, only the first sees false and runs the body; any later call returns at
        // once, even if it brings newer hotels.
        if (initializedWithLiveResults.getAndSet(true)) return
        val hotels = results.hotels
        // initialData is needed only for the destination data that the distance filter gets.
        val initialData = results.initialData

        ChainFiltersInitializer.init(chainFilters, hotels)
        DistanceFilterInitializer.init(
            filter = distanceFilter,
            profilePreferences = profilePreferences,
            destinationData = initialData.searchParams.destinationData,
            seasonsInCities = results.seasonsInCities,
            hotels = hotels,
        )
        DistrictFiltersInitializer.init(districtFilters, hotels)
        HotelAmenityFiltersInitializer.init(hotelAmenityFilters, hotels)
        HotelNameFilterInitializer.init(hotelNameFilter, hotels)
        // Property-type filters get a live-phase call here and a separate initFinal call in the
        // final phase, so each is set up in two steps.
        PropertyTypeFinalFiltersInitializer.initLive(propertyTypeFinalFilters)
        PropertyTypeLiveFiltersInitializer.initLive(propertyTypeLiveFilters, hotels)
        RatingFilterInitializer.init(ratingFilter, hotels)
        ReviewsCountFilterInitializer.init(reviewsCountFilter, hotels)
        StarRatingFiltersInitializer.init(starRatingFilters, hotels)
        UserLanguageFilterInitializer.init(
            filter = userLanguageFilter,
            hotels = hotels,
            medianUserLanguagePercentageThreshold = developerPreferences.medianUserLanguagePercentageThreshold.get()
        )
        VibeFiltersInitializer.init(vibeFilters, results.vibeBadges)
    }

    fun initWithFinalResults(results: Search.Results) {
        // Guarantees that the hotel-level filters are filled even when the first result this
        // instance sees is already final; the flag inside initWithLiveResults still stops a second
        // run.
        if (!initializedWithLiveResults.get()) {
            initWithLiveResults(results)
        }

        val hotels = results.hotels

        // Every offer of every hotel, in one flat list. For example, hotels with 3, 0 and 2 offers
        // give 5 proposals, and the hotel with no offers adds nothing.
        val proposals = hotels.flatMapTo(mutableListOf()) { it.offers }
        // The same offers, each paired with its owning hotel, for initializers that need hotel
        // data next to the offer; the 3, 0, 2 example gives 5 pairs.
        val offers = hotels.flatMapTo(mutableListOf()) { hotel ->
            hotel.offers.map { proposal ->
                proposal to hotel
            }
        }
        AgencyFiltersInitializer.init(agencyFilters, proposals)
        MealsFiltersInitializer.init(mealsFilters, proposals)
        NotDormitoryFilterInitializer.init(notDormitoryFilter, profilePreferences, proposals)
        NotSoldOutFilterInitializer.init(notSoldOutFilter, hotels)
        PaymentFiltersInitializer.init(paymentFilters, proposals)
        PriceFilterInitializer.init(priceFilter, proposals)
        // Gets the live property-type filter as an input, and runs before
        // PropertyTypeLiveFiltersInitializer.initFinal below, so it is handed that filter before
        // the final-phase call on it.
        PropertyTypeFinalFiltersInitializer.initFinal(
            filters = propertyTypeFinalFilters,
            propertyTypeLiveFilter = propertyTypeLiveFilters,
            offers = offers
        )
        PropertyTypeLiveFiltersInitializer.initFinal(propertyTypeLiveFilters)
        RoomAmenityFiltersInitializer.init(
            filter = roomAmenityFilters,
            profilePreferences = profilePreferences,
            developerPreferences = developerPreferences,
            remoteConfigRepository = remoteConfigRepository,
            offers = offers,
        )
    }

    override fun match(item: Any): Nothing = TODO()

}
