/*
 * Turns filter and sort analytics events into Amplitude calls. sendEvent routes each
 * FiltersAnalyticsEvent subtype to a method that increments a user property counter. The
 * results-filtered case also tracks an event whose properties are read from the search and filter
 * analytics data holders at the moment it fires, so it reports whatever values other code has
 * stored there by then.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalyticsData

/**
 * Holds no state of its own; the two data holders are only read here, through get(), and never
 * written.
 */
class FiltersAnalytics(
    private val amplitudeTracker: AmplitudeTracker,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val data: FiltersAnalyticsData
) : Analytics {

    /**
     * An event of any other type matches no branch, so nothing is sent for it.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is FiltersAnalyticsEvent.OnGeneralFiltersApplied -> sendGeneralFiltersAppliedEvent()
            is FiltersAnalyticsEvent.OnResultsFiltered -> sendResultsFilteredEvent()
            is FiltersAnalyticsEvent.OnResultsSorted -> sendResultsSortedEvent()
        }
    }

    /**
     * Only bumps the user property counter; no Amplitude event is tracked for fullscreen filter
     * applies.
     */
    fun sendGeneralFiltersAppliedEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Fullscreen Filters")
    }

    /**
     * The counter is incremented first, then the event is tracked with a property map built at
     * this moment, so the values reflect the data holders' state at send time.
     */
    fun sendResultsFilteredEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Filters")
        amplitudeTracker.track("Hotels Filters", prepareAmplitudeResultsFilteredParams())
    }

    /**
     * As with general filter applies, sorting only increments a counter and sends no event.
     */
    fun sendResultsSortedEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Sorts")
    }

    /**
     * Builds the property map for the "Hotels Filters" event and then removes entries whose value
     * is an empty String. For example, if filterType yields "" its key is dropped, while a
     * non-String value such as a numeric zero is kept.
     */
    fun prepareAmplitudeResultsFilteredParams(): Map<String, Any> {
        // Each key is the exact property name sent to Amplitude, so renaming a key changes the
        // reported property. mapOf keeps the last value for a repeated key, so every key must stay
        // unique.
        val params = mapOf(
                "Search ID" to searchAnalyticsData.searchId.get(),
                "Search Results" to searchAnalyticsData.searchFinished.get(),
                "Filter Referrer" to data.filterReferrer.get(),
                "Filter Type" to data.filterType.get(),
                "Filter Closed Type" to data.filterClosedType.get(),
                "Filter Restore Suggest" to data.filterRestoreSuggest.get(),
                "Filter Restore Applied" to data.filterRestoreApplied.get(),
                // Price filters
                "Filter Price" to data.filterPrice.get(),
                "Filter Price Min" to data.filterPriceMin.get(),
                "Filter Price Max" to data.filterPriceMax.get(),
                "Filter Price Min Value" to data.filterPriceMinValue.get(),
                "Filter Price Max Value" to data.filterPriceMaxValue.get(),
                // Distance filters
                "Filter Distance" to data.filterDistance.get(),
                "Filter Distance Size" to data.filterDistanceSize.get(),
                // Stars filters
                "Filter Stars" to data.filterStars.get(),
                "Filter Stars 1" to data.filterStarsOne.get(),
                "Filter Stars 2" to data.filterStarsTwo.get(),
                "Filter Stars 3" to data.filterStarsThree.get(),
                "Filter Stars 4" to data.filterStarsFour.get(),
                "Filter Stars 5" to data.filterStarsFive.get(),
                // Rating filters
                "Filter Rating" to data.filterRating.get(),
                // Food filters
                "Filter Food" to data.filterFood.get(),
                // Simple filters
                "Filter Cancellation" to data.filterCancellation.get(),
                "Filter Pay Now" to data.filterPayNow.get(),
                "Filter Pay Later" to data.filterPayLater.get(),
                // Property type filters
                "Filter Property Type" to data.filterPropertyType.get(),
                "Filter Hotels" to data.filterHotels.get(),
                "Filter Apartments" to data.filterApartments.get(),
                "Filter Hostels" to data.filterHostels.get(),
                "Filter Villas" to data.filterVillas.get(),
                "Filter Hide Dormitory" to data.filterHideDormitory.get(),
                "Filter Hide NoRooms" to data.filterHideNoRooms.get(),
                // Amenities filters
                "Filter Bathroom" to data.filterBathroom.get(),
                // Bed Type filters
                "Filter Double" to data.filterBedTypeDouble.get(),
                "Filter Twin" to data.filterBedTypeTwin.get(),
                // Room filters
                "Filter Private Pool" to data.filterPrivatePool.get(),
                "Filter Room WiFi" to data.filterRoomWifi.get(),
                "Filter Air Conditioning" to data.filterAirConditioning.get(),
                "Filter Hairdryer" to data.filterHairdryer.get(),
                "Filter Safe" to data.filterSafe.get(),
                "Filter TV" to data.filterTv.get(),
                "Filter View" to data.filterView.get(),
                "Filter Smoking" to data.filterSmoking.get(),
                // Hotel Amenities filters
                "Filter Parking" to data.filterParking.get(),
                "Filter Restaurant" to data.filterRestaurant.get(),
                "Filter Pool" to data.filterPool.get(),
                "Filter Fitness" to data.filterFitness.get(),
                "Filter Pets" to data.filterPets.get(),
                "Filter Laundry" to data.filterLaundry.get(),
                // Districts filters
                "Filter Districts" to data.filterDistricts.get(),
                // OTA filters
                "Filter OTA" to data.filterOTA.get(),
                // Chain filters
                "Filter Chains" to data.filterChains.get(),
                // Vibe filters
                "Filter Vibe" to data.filterVibe.get(),
                // Other filters
                "Filter Private Beach" to data.filterPrivateBeach.get(),
                "Filter 247" to data.filter247.get(),
                "Filter SPA" to data.filterSpa.get(),
                "Filter Accessibility" to data.filterAccessibility.get(),
                // Quality filters
                "Filter Total Reviews" to data.filterTotalReviews.get(),
                "Filter Locale Reviews" to data.filterLocaleReviews.get(),
                // Iteration helpers
                "Filter Iteration" to data.filterIteration.get(),
                "Filter Fullscreen Iteration" to data.filterFullScreenIteration.get(),
                // Sorting
                "Sort Type" to data.sortType.get(),
                "Sort Iteration" to data.sortIteration.get(),
                // Search data
                "Filter Hotel Opens" to searchAnalyticsData.uniqueHotelsOpens.get(),
                "Filter Hotel Impressions" to searchAnalyticsData.uniqueHotelsImpressions.get()
        )
        // Remove empty values
        return params.filter {
            // Only exactly empty strings are removed; a string of spaces, and values of any other
            // type, pass the filter unchanged.
            when (it.value) {
                is String -> it.value != ""
                else -> true
            }
        }
    }

    /**
     * Nested value sets for where the filter screen was opened, how filters were applied and how
     * the screen was closed.
     */
    enum class FilterOpenSource { LIST, MAP }
    enum class FilterApplySource { QUICK, GENERAL, RESULTS }
    enum class FilterClosedType { TOOLBAR_DONE, FLOATING_DONE, NONE }
}
