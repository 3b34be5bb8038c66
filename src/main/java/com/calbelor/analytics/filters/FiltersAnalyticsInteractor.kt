/*
 * Turns changes to the current search's filters and sort into analytics. init follows the search
 * stream, and each new search resets FiltersAnalyticsData and subscribes to that search's filters,
 * sort and filtered hotel list. Screens call setApplySource or fillWithFiltersApplySource before a
 * change. In onFiltersChanged, the stored applySource decides whether the change is sent at once
 * through fillFiltersData or held until trackGeneralFiltersClosed. Sort changes are sent whatever
 * the source. The hotel list feeds the hotels count and the tough-filters content error.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.utils.DeviceInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Fills FiltersAnalyticsData from the filters and the sort and sends the filter events. A change
 * made on the results list is sent at once; changes made on the fullscreen filters are sent when
 * that screen closes.
 */
class FiltersAnalyticsInteractor(
    private val searchRepository: SearchRepository,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val deviceInfo: DeviceInfo,
    private val appAnalytics: AppAnalytics,
    private val filtersRepository: FiltersRepository,
    private val data: FiltersAnalyticsData,
    private val analytics: FiltersAnalytics
) {

    /**
     * Holds the searchStream subscription made in init, which lasts as long as the interactor,
     * apart from the per-search subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * The filters and the sort are made anew for each search, so they are observed per search.
     */
    private val searchDisposables = CompositeDisposable()

    /**
     * Where the next filter change comes from. Changes made while it is null come from the app
     * itself (a new search, a restore) and are not sent.
     */
    private var applySource: FilterApplySource? = null
    /**
     * Set when a GENERAL-source filter change arrives. It is cleared both when the fullscreen
     * filters open and when they close, so it only covers changes made during one opening.
     */
    private var generalFiltersChanged = false

    /**
     * initialData is compared by identity, not equals. A later emission carrying the same
     * initialData object leaves the subscriptions and data untouched, while a new object, even an
     * equal one, starts over. An error is logged and ends this subscription, after which no later
     * search is observed.
     */
    init {
        searchRepository.searchStream
            .map { it.initialData }
            .distinctUntilChanged { previous, current -> previous === current }
            .subscribeBy(onError = Timber::w, onNext = { observeSearchFilters() })
            .addTo(disposables)
    }

    private fun observeSearchFilters() {
        // Clearing first stops the previous search's subscriptions, so its filters can no longer
        // send events or overwrite the counts. The reset runs before the null checks, so a search
        // without filters or sort leaves the data reset and nothing subscribed.
        searchDisposables.clear()
        // Filters, sort and the tough-filters flag belong to one search.
        data.reset()
        val filters = filtersRepository.filters ?: return
        val sort = filtersRepository.sort ?: return
        // skip(1) drops the first emission, so only later ones reach onFiltersChanged. That method
        // works on the filters and sort captured here rather than reading the repository again.
        filters.observe().skip(1)
            .subscribeBy(onError = Timber::w, onNext = { onFiltersChanged(filters, sort) })
            .addTo(searchDisposables)
        // Every change that survives skip(1) and distinctUntilChanged stores the type and bumps
        // sortIteration before sending OnResultsSorted, so the event sees the new count. For
        // emissions A, A, B, B, the first A is skipped, and A and B are sent.
        sort.observeSortType().skip(1).distinctUntilChanged()
            .subscribeBy(onError = Timber::w, onNext = { type ->
                data.sortType.setData(type)
                data.sortIteration.increment()
                analytics.sendEvent(FiltersAnalyticsEvent.OnResultsSorted)
            })
            .addTo(searchDisposables)
        // There is no skip here, so the first list already sets numHotelsWithOffers. An empty list
        // counts as the tough-filters error only while some filter is enabled, and that event goes
        // to AppAnalytics, not FiltersAnalytics.
        filtersRepository.filteredAndSortedHotelsStream
            .subscribeBy(onError = Timber::w, onNext = { hotels ->
                data.numHotelsWithOffers.set(hotels.size)
                // Reported once a search, the first time the filters leave no hotel.
                if (hotels.isEmpty() && filters.isEnabled() && !data.firstToughFiltersTracked.get()) {
                    data.firstToughFiltersTracked.set(true)
                    appAnalytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.ToughFilters))
                }
            })
            .addTo(searchDisposables)
    }

    /**
     * The fullscreen filters are open from here until trackGeneralFiltersClosed.
     */
    fun setApplySource(source: FilterApplySource) {
        // Opening the fullscreen filters marks them as opened for the search and drops any change
        // flag left from an earlier opening. It also sets the closed type to NONE until
        // setClosedType reports how the screen was left.
        if (source == FilterApplySource.GENERAL) {
            searchAnalyticsData.filtersOpened.set(true)
            generalFiltersChanged = false
            data.filterClosedType.setData(FilterClosedType.NONE)
        }
        fillWithFiltersApplySource(source)
    }

    /**
     * Called before a change on the results list, so the change is sent with this source.
     */
    fun fillWithFiltersApplySource(source: FilterApplySource) {
        // The source stays set until a list change uses it or trackGeneralFiltersClosed clears it.
        // filterType is written at once, even if no change follows.
        applySource = source
        data.filterType.setData(source)
    }

    /**
     * Only stores the type in the data; setApplySource(GENERAL) puts it back to NONE on the next
     * opening.
     */
    fun setClosedType(type: FilterClosedType) {
        data.filterClosedType.setData(type)
    }

    fun trackGeneralFiltersClosed() {
        val filters = filtersRepository.filters
        val sort = filtersRepository.sort
        // Events are sent only if a GENERAL change came in since the screen opened and the
        // repository still has filters and sort, which are read here afresh. The fullscreen
        // iteration is bumped first, then OnGeneralFiltersApplied is sent before
        // OnResultsFiltered.
        if (generalFiltersChanged && filters != null && sort != null) {
            fillFiltersData(filters, sort)
            data.filterFullScreenIteration.increment()
            analytics.sendEvent(FiltersAnalyticsEvent.OnGeneralFiltersApplied)
            analytics.sendEvent(FiltersAnalyticsEvent.OnResultsFiltered)
        }
        // Cleared even when nothing was sent, so changes made after closing without a new source
        // are ignored.
        generalFiltersChanged = false
        applySource = null
    }

    private fun onFiltersChanged(filters: Filters, sort: Sort) {
        // A change with no source is dropped before anything is counted. filterIteration counts
        // each sourced change, including fullscreen ones that are only sent on close: three
        // toggles there add three to it but send one pair of events.
        val source = applySource ?: return
        searchAnalyticsData.filtersInteracted.set(true)
        data.filterIteration.increment()
        if (source == FilterApplySource.GENERAL) {
            generalFiltersChanged = true
        } else {
            // A results-list change is sent at once and then clears the source. A second change
            // without a new fillWithFiltersApplySource call is therefore not sent.
            fillFiltersData(filters, sort)
            analytics.sendEvent(FiltersAnalyticsEvent.OnResultsFiltered)
            applySource = null
        }
    }

    private fun fillFiltersData(filters: Filters, sort: Sort) = with(filters) {
        // True only when no filter is enabled and the sort is in its initial state.
        data.inInitialState.set(!isEnabled() && sort.inInitialState())
        data.filterRestoreSuggest.set(filtersRepository.canFiltersBeRestoredFromPreviousSearchSnapshot())

        // The price range counts only while the price filter is enabled. With an available 20..500
        // and a chosen 50..500, filterPriceMin is true, filterPriceMax is false, and the values
        // are 50.0 and 500.0. With the filter off, both flags are false and both values are 0.0.
        val priceRange = priceFilter.params?.priceRange?.takeIf { priceFilter.isEnabled() }
        val availablePrices = priceFilter.availablePriceRange
        data.filterPrice.set(priceRange != null)
        data.filterPriceMin.set(priceRange != null && availablePrices != null && priceRange.start > availablePrices.start)
        data.filterPriceMax.set(priceRange != null && availablePrices != null && priceRange.endInclusive < availablePrices.endInclusive)
        data.filterPriceMinValue.set(priceRange?.start ?: 0.0)
        data.filterPriceMaxValue.set(priceRange?.endInclusive ?: 0.0)

        data.filterDistance.set(distanceFilter.isEnabled())
        data.filterDistanceSize.set(distanceFilter.params?.takeIf { distanceFilter.isEnabled() }?.distance ?: 0.0)

        // Uses the star counts of the enabled star filters. With 3 and 5 enabled, filterStars,
        // filterStarsThree and filterStarsFive are true and the other star flags are false; the
        // distance and rating values fall back to 0 when their filter is off.
        val stars = starRatingFilters.enabledFilters().map { it.numStars }
        data.filterStars.set(stars.isNotEmpty())
        data.filterStarsOne.set(1 in stars)
        data.filterStarsTwo.set(2 in stars)
        data.filterStarsThree.set(3 in stars)
        data.filterStarsFour.set(4 in stars)
        data.filterStarsFive.set(5 in stars)
        data.filterRating.set(ratingFilter.params?.takeIf { ratingFilter.isEnabled() }?.minRating ?: 0)

        // Only the first enabled meal filter is reported; with none enabled, the field is set to
        // an empty string.
        mealsFilters.enabledFilters().firstOrNull()?.let { data.filterFood.setData(it.meal) } ?: data.filterFood.set("")
        data.filterCancellation.set(paymentFilters.has<RefundableFilter>())
        data.filterPayNow.set(paymentFilters.has<PaymentNowFilter>())
        data.filterPayLater.set(paymentFilters.has<PaymentAtHotelFilter>())

        // Live and final property-type filters are pooled, so a hotel filter from either list sets
        // filterHotels.
        val propertyTypes = propertyTypeLiveFilters.enabledFilters() + propertyTypeFinalFilters.enabledFilters()
        data.filterPropertyType.set(propertyTypes.isNotEmpty())
        data.filterHotels.set(propertyTypes.any { it is PropertyTypeLiveFilter.HotelFilter || it is PropertyTypeFinalFilter.HotelFilter })
        data.filterApartments.set(propertyTypes.any { it is PropertyTypeLiveFilter.ApartmentFilter || it is PropertyTypeFinalFilter.ApartmentFilter })
        data.filterHostels.set(propertyTypes.any { it is PropertyTypeLiveFilter.HostelFilter || it is PropertyTypeFinalFilter.HostelFilter })
        data.filterVillas.set(propertyTypes.any { it is PropertyTypeLiveFilter.VillaFilter || it is PropertyTypeFinalFilter.VillaFilter })
        data.filterHideDormitory.set(notDormitoryFilter.isEnabled())
        data.filterHideNoRooms.set(notSoldOutFilter.isEnabled())

        data.filterBathroom.set(roomAmenityFilters.has<PrivateBathroomFilter>())
        data.filterBedTypeDouble.set(roomAmenityFilters.has<DoubleBedFilter>())
        data.filterBedTypeTwin.set(roomAmenityFilters.has<TwinBedsFilter>())
        data.filterPrivatePool.set(roomAmenityFilters.has<PrivatePoolFilter>())
        data.filterRoomWifi.set(roomAmenityFilters.has<WiFiFilter>())
        data.filterAirConditioning.set(roomAmenityFilters.has<AirConditioningFilter>())
        data.filterHairdryer.set(roomAmenityFilters.has<HairdryerFilter>())
        data.filterSafe.set(roomAmenityFilters.has<SafeFilter>())
        data.filterTv.set(roomAmenityFilters.has<TvFilter>())
        data.filterView.set(roomAmenityFilters.has<ViewFilter>())
        data.filterSmoking.set(roomAmenityFilters.has<SmokingAllowedFilter>())

        data.filterParking.set(hotelAmenityFilters.has<ParkingFilter>())
        data.filterRestaurant.set(hotelAmenityFilters.has<RestaurantFilter>())
        data.filterPool.set(hotelAmenityFilters.has<PoolFilter>())
        data.filterFitness.set(hotelAmenityFilters.has<FitnessFilter>())
        data.filterPets.set(hotelAmenityFilters.has<PetsAllowedFilter>())
        data.filterLaundry.set(hotelAmenityFilters.has<LaundryFilter>())
        data.filterAccessibility.set(hotelAmenityFilters.has<AccessibilityFilter>())
        data.filter247.set(hotelAmenityFilters.has<TwentyFourHoursReceptionFilter>())
        data.filterPrivateBeach.set(hotelAmenityFilters.has<PrivateBeachFilter>())
        data.filterSpa.set(hotelAmenityFilters.has<SpaFilter>())

        data.filterDistricts.set(districtFilters.isEnabled())
        data.filterOTA.set(agencyFilters.isEnabled())
        data.filterChains.set(chainFilters.isEnabled())
        // Badge codes of the enabled vibe filters joined with commas, or an empty string when none
        // is enabled.
        data.filterVibe.set(vibeFilters.enabledFilters().joinToString(",") { it.badge.code })

        // Works like the price flags. With an available 0..1000, a chosen 10..1000 gives ABOVE,
        // 0..500 gives BELOW, 10..500 gives BOTH, and a disabled filter gives NONE.
        val reviewsRange = reviewsCountFilter.params?.reviewsCountRange?.takeIf { reviewsCountFilter.isEnabled() }
        val availableReviews = reviewsCountFilter.availableReviewsCountRange
        val above = reviewsRange != null && availableReviews != null && reviewsRange.start > availableReviews.start
        val below = reviewsRange != null && availableReviews != null && reviewsRange.endInclusive < availableReviews.endInclusive
        data.filterTotalReviews.setData(
            when {
                above && below -> Constants.TotalReviews.BOTH
                above -> Constants.TotalReviews.ABOVE
                below -> Constants.TotalReviews.BELOW
                else -> Constants.TotalReviews.NONE
            }
        )
        // Missing params, or a state other than MORE or LESS, is reported as FALSE.
        data.filterLocaleReviews.setData(
            when (userLanguageFilter.params?.state) {
                UserLanguageFilter.Params.State.MORE -> Constants.LocaleReviews.MORE
                UserLanguageFilter.Params.State.LESS -> Constants.LocaleReviews.LESS
                else -> Constants.LocaleReviews.FALSE
            }
        )
    }

    /**
     * True if any enabled filter of the group is an F or a subclass of it. reified is what lets
     * the is F check run at runtime.
     */
    private inline fun <reified F : Filter<*>> FilterGroup<*, *>.has() = enabledFilters().any { it is F }
}
