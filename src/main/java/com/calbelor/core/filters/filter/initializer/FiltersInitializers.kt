package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Badge
import com.calbelor.api.model.City
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Season
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.ChainFilter
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.core.filters.filter.ChildrenCareFilter
import com.calbelor.core.filters.filter.DistrictFilter
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.GateNameFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.MealsFilter
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.OfficialHotelWebsiteAgencyFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.StarRatingFilter
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.VibeFilter
import com.calbelor.core.filters.filter.VibeFilters
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.core.filters.filter.distance.DefaultDistanceTargetSelector
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.kotlin.SerializableRange
import java.util.Locale

/**
 * Fill the filters from a search's results. A filter's initial params are its "off" position, so
 * a filter counts as enabled only once the user moves it away from them. A filter whose results
 * give it nothing to choose from is NOT_AVAILABLE.
 */

private fun availableIf(condition: Boolean) =
    if (condition) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

/**
 * One filter per chain, in alphabetical order; hotels of no chain give none.
 */
object ChainFiltersInitializer {
    fun init(filters: ChainFilters, hotels: List<GodHotel>) {
        filters.items = hotels.map { it.hotel.chain }.filter(String::isNotEmpty).distinct().sorted().map(::ChainFilter)
    }
}

/**
 * Measured to the destination's default target, from 0 to the farthest hotel; the initial distance
 * is the farthest, which keeps every hotel.
 */
object DistanceFilterInitializer {
    @Suppress("UNUSED_PARAMETER")
    fun init(
        filter: DistanceFilter,
        profilePreferences: ProfilePreferences,
        destinationData: DestinationData,
        seasonsInCities: Map<City, List<Season>>,
        hotels: List<GodHotel>,
    ) {
        val target = DefaultDistanceTargetSelector().select(destinationData, seasonsInCities)
        val range = hotels.distanceRangeTo(target)
        filter.hotels = hotels
        filter.availableDistanceRange = range
        filter.setState(availableIf(range.endInclusive > 0))
        filter.initialParams = DistanceFilter.Params(range.endInclusive, target)
    }
}

object DistrictFiltersInitializer {
    fun init(filters: DistrictFilters, hotels: List<GodHotel>) {
        filters.items = hotels.flatMap { it.hotel.districts }.distinctBy { it.id }.sortedBy { it.name }.map(::DistrictFilter)
    }
}

object HotelAmenityFiltersInitializer {
    fun init(filters: HotelAmenityFilters, hotels: List<GodHotel>) {
        filters.items = listOf(
            ParkingFilter(hotels),
            PoolFilter(hotels),
            RestaurantFilter(hotels),
            SpaFilter(hotels),
            FitnessFilter(hotels),
            LaundryFilter(hotels),
            PetsAllowedFilter(hotels),
            AccessibilityFilter(hotels),
            ChildrenCareFilter(hotels),
            TwentyFourHoursReceptionFilter(hotels),
            PrivateBeachFilter(hotels),
        )
    }
}

/**
 * An empty name keeps every hotel.
 */
object HotelNameFilterInitializer {
    fun init(filter: HotelNameFilter, hotels: List<GodHotel>) {
        filter.setState(availableIf(hotels.isNotEmpty()))
        filter.initialParams = HotelNameFilter.Params("")
    }
}

/**
 * The live stage has no offers yet, so the offer-based property types wait for the final one.
 */
object PropertyTypeFinalFiltersInitializer {
    fun initLive(filters: PropertyTypeFinalFilters) {
        filters.items = emptyList()
    }

    /**
     * A type the user chose among the live filters stays chosen.
     */
    fun initFinal(
        filters: PropertyTypeFinalFilters,
        propertyTypeLiveFilter: PropertyTypeLiveFilters,
        offers: List<Pair<Proposal, GodHotel>>,
    ) {
        val enabledLiveTypes = propertyTypeLiveFilter.enabledFilters().map { it::class.simpleName }
        filters.items = listOf(
            PropertyTypeFinalFilter.HotelFilter(),
            PropertyTypeFinalFilter.HostelFilter(),
            PropertyTypeFinalFilter.ApartmentFilter(),
            PropertyTypeFinalFilter.VillaFilter(),
        ).onEach { filter ->
            filter.setState(availableIf(offers.any(filter::match)))
            if (filter::class.simpleName in enabledLiveTypes) filter.setEnabled(true)
        }
    }
}

object PropertyTypeLiveFiltersInitializer {
    fun initLive(filters: PropertyTypeLiveFilters, hotels: List<GodHotel>) {
        filters.items = listOf(
            PropertyTypeLiveFilter.HotelFilter(),
            PropertyTypeLiveFilter.HostelFilter(),
            PropertyTypeLiveFilter.ApartmentFilter(),
        ).onEach { filter -> filter.setState(availableIf(hotels.any(filter::match))) }
    }

    /**
     * The final filters take over.
     */
    fun initFinal(filters: PropertyTypeLiveFilters) {
        filters.items = emptyList()
    }
}

/**
 * The initial minimum, 0, keeps every hotel.
 */
object RatingFilterInitializer {
    fun init(filter: RatingFilter, hotels: List<GodHotel>) {
        filter.setState(availableIf(hotels.any { it.hotel.rating > 0 }))
        filter.initialParams = RatingFilter.Params(0)
    }
}

object ReviewsCountFilterInitializer {
    fun init(filter: ReviewsCountFilter, hotels: List<GodHotel>) {
        val counts = hotels.map { it.hotel.ratingReviewsCount }
        val range = (counts.minOrNull() ?: 0)..(counts.maxOrNull() ?: 0)
        filter.availableReviewsCountRange = range
        filter.setState(availableIf(range.first < range.last))
        filter.initialParams = ReviewsCountFilter.Params(SerializableRange(range.first, range.last))
    }
}

object StarRatingFiltersInitializer {
    fun init(filters: StarRatingFilters, hotels: List<GodHotel>) {
        filters.items = (1..5).map { StarRatingFilter(it, hotels) }
    }
}

/**
 * The median share of reviews in the device's language among the hotels that have such reviews.
 * Hotels more than the threshold above or below it count as MORE or LESS; the filter starts
 * NEUTRAL, keeping every hotel with reviews in the language.
 */
object UserLanguageFilterInitializer {
    fun init(filter: UserLanguageFilter, hotels: List<GodHotel>, medianUserLanguagePercentageThreshold: Int) {
        val language = Locale.getDefault().language
        val percentages = hotels.mapNotNull { filter.percentOfReviewsInLanguage(it, language) }.sorted()
        filter.setState(availableIf(percentages.isNotEmpty()))
        filter.initialParams = UserLanguageFilter.Params(
            state = UserLanguageFilter.Params.State.NEUTRAL,
            userLanguage = language,
            medianPercentage = percentages.getOrElse(percentages.size / 2) { 0 },
            medianPercentageThreshold = medianUserLanguagePercentageThreshold,
        )
    }
}

object VibeFiltersInitializer {
    fun init(filters: VibeFilters, vibeBadges: List<Badge>) {
        filters.items = vibeBadges.map(::VibeFilter)
    }
}

/**
 * The hotel's own website first, then one filter per gate name, in the order offers name them.
 */
object AgencyFiltersInitializer {
    fun init(filters: AgencyFilters, proposals: List<Proposal>) {
        filters.items = listOf(OfficialHotelWebsiteAgencyFilter(proposals)) +
            proposals.map { it.gate.name }.distinct().map(::GateNameFilter)
    }
}

/**
 * One filter per meal; none is a meal too, but choosing it would keep every offer.
 */
object MealsFiltersInitializer {
    fun init(filters: MealsFilters, proposals: List<Proposal>) {
        filters.items = Proposal.MealType.values()
            .filter { it != Proposal.MealType.NONE }
            .map { MealsFilter(it, proposals) }
    }
}

/**
 * Enabled unless the profile shows dormitory rooms and shared bathrooms.
 */
object NotDormitoryFilterInitializer {
    fun init(filter: NotDormitoryFilter, profilePreferences: ProfilePreferences, proposals: List<Proposal>) {
        filter.setState(availableIf(proposals.any { it.options.dormitory }))
        filter.setEnabled(!profilePreferences.showDormitoryRoomsAndSharedBathrooms.get())
    }
}

object NotSoldOutFilterInitializer {
    fun init(filter: NotSoldOutFilter, hotels: List<GodHotel>) {
        filter.setState(availableIf(hotels.any { it.offers.isEmpty() }))
    }
}

object PaymentFiltersInitializer {
    fun init(filters: PaymentFilters, proposals: List<Proposal>) {
        filters.items = listOf(RefundableFilter(proposals), PaymentNowFilter(proposals), PaymentAtHotelFilter(proposals))
    }
}

/**
 * From the cheapest to the dearest offer, the whole range at first.
 */
object PriceFilterInitializer {
    fun init(filter: PriceFilter, proposals: List<Proposal>) {
        val prices = proposals.map { it.price }
        val range = (prices.minOrNull() ?: 0.0)..(prices.maxOrNull() ?: 0.0)
        filter.availablePriceRange = range
        filter.setState(availableIf(range.start < range.endInclusive))
        filter.initialParams = PriceFilter.Params(SerializableRange(range.start, range.endInclusive))
    }
}

/**
 * Bed types are offered only when remote config or the developer settings turn them on. The
 * private bathroom filter is enabled unless the profile shows shared bathrooms.
 */
object RoomAmenityFiltersInitializer {
    fun init(
        filter: RoomAmenityFilters,
        profilePreferences: ProfilePreferences,
        developerPreferences: DeveloperPreferences,
        remoteConfigRepository: HlRemoteConfigRepository,
        offers: List<Pair<Proposal, GodHotel>>,
    ) {
        val bedTypes = if (remoteConfigRepository.showBedTypes() || developerPreferences.forceShowBedTypes.get()) {
            listOf(DoubleBedFilter(offers), TwinBedsFilter(offers))
        } else {
            emptyList()
        }
        val privateBathroom = PrivateBathroomFilter(offers).apply {
            setEnabled(!profilePreferences.showDormitoryRoomsAndSharedBathrooms.get())
        }
        filter.items = listOf(
            WiFiFilter(offers),
            privateBathroom,
            AirConditioningFilter(offers),
            HairdryerFilter(offers),
            SafeFilter(offers),
            TvFilter(offers),
            ViewFilter(offers),
            SmokingAllowedFilter(offers),
            PrivatePoolFilter(offers),
        ) + bedTypes
    }
}
