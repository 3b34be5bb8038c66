/*
 * Collects one filter-and-sort analytics record as typed values that all read and write a single
 * shared MapDelegate under fixed string keys. Each public property builds its wrapper lazily on
 * first access, handing it the shared delegate and its own key, so every wrapper points at the
 * same store. The record fills up property by property and empties through reset. Reset clears the
 * delegate rather than rebuilding wrappers, so a wrapper fetched before a reset is the same object
 * afterwards and still refers to the same delegate.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.AnalyticsValues.FilterClosedTypeValue
import com.calbelor.analytics.AnalyticsValues.FilterReferrerValue
import com.calbelor.analytics.AnalyticsValues.FilterTypeValue
import com.calbelor.analytics.AnalyticsValues.LocaleReviewsValue
import com.calbelor.analytics.AnalyticsValues.MealValue
import com.calbelor.analytics.AnalyticsValues.SortTypeValue
import com.calbelor.analytics.AnalyticsValues.TotalReviewsValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.MapDelegate

/**
 * Every property below follows one pattern: a lazy block that constructs a typed value from the
 * shared delegate and a key beginning with a dot. The keys are all distinct, and a new property
 * needs a new key, because all of them write into the one delegate.
 */
class FiltersAnalyticsData {

    /**
     * This is the single backing store for every property. It is a val and is never replaced, so
     * the lazily built wrappers never hold a stale reference, even after reset.
     */
    private val delegate = MapDelegate()

    /**
     * Kotlin's default lazy is synchronized, so the BoolValue is built at most once even if two
     * threads read the property at the same moment. Later reads return that same instance.
     */
    val inInitialState by lazy {
        BoolValue(
            delegate,
            ".IN_INITIAL_STATE"
        )
    }
    val firstToughFiltersTracked by lazy {
        BoolValue(
            delegate,
            ".KEY_FIRST_TOUGH_FILTERS_TRACKED"
        )
    }
    /**
     * Counts are stored as IntValue rather than BoolValue. Reading this property only creates the
     * wrapper; any value it holds comes from the delegate entry under this key.
     */
    val numHotelsWithOffers by lazy {
        IntValue(
            delegate,
            ".KEY_NUM_HOTELS_WITH_OFFERS"
        )
    }
    val filterRestoreSuggest by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_RESTORE_SUGGEST"
        )
    }
    val filterRestoreApplied by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_RESTORE_APPLIED"
        )
    }
    /**
     * The referrer, type and closed-type fields use enum-like value classes from AnalyticsValues.
     * These are constructed with the same delegate-and-key pair as the common Bool/Int/Double
     * types.
     */
    val filterReferrer by lazy {
        FilterReferrerValue(
            delegate,
            ".KEY_FILTER_REFERRER"
        )
    }
    val filterType by lazy {
        FilterTypeValue(
            delegate,
            ".KEY_FILTER_TYPE"
        )
    }
    val filterClosedType by lazy {
        FilterClosedTypeValue(
            delegate,
            ".KEY_FILTER_CLOSED_TYPE"
        )
    }
    /**
     * Price is spread over five keys: this overall flag, separate min and max flags, and two
     * Double values. Setting a flag writes only its own key, so the flag and the matching Double
     * value have to be set independently.
     */
    val filterPrice by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PRICE"
        )
    }
    val filterPriceMin by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PRICE_MIN"
        )
    }
    val filterPriceMax by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PRICE_MAX"
        )
    }
    /**
     * The Double values sit apart from the filterPriceMin and filterPriceMax flags under keys of
     * their own.
     */
    val filterPriceMinValue by lazy {
        DoubleValue(
            delegate,
            ".KEY_FILTER_PRICE_MIN_VALUE"
        )
    }
    val filterPriceMaxValue by lazy {
        DoubleValue(
            delegate,
            ".KEY_FILTER_PRICE_MAX_VALUE"
        )
    }
    val filterDistance by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_DISTANCE"
        )
    }
    /**
     * The distance amount is a Double stored separately from the filterDistance flag above.
     */
    val filterDistanceSize by lazy {
        DoubleValue(
            delegate,
            ".KEY_FILTER_DISTANCE_SIZE"
        )
    }
    /**
     * The star filter is recorded as one overall flag plus five per-level flags (one through
     * five), each under its own key, rather than as a single number.
     */
    val filterStars by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_STARS"
        )
    }
    val filterStarsOne by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_STARS_ONE"
        )
    }
    val filterStarsTwo by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_STARS_TWO"
        )
    }
    val filterStarsThree by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_STARS_THREE"
        )
    }
    val filterStarsFour by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_STARS_FOUR"
        )
    }
    val filterStarsFive by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_STARS_FIVE"
        )
    }
    /**
     * Unlike stars, rating is held as one IntValue.
     */
    val filterRating by lazy {
        IntValue(
            delegate,
            ".KEY_FILTER_RATING"
        )
    }
    /**
     * The meal choice uses MealValue from AnalyticsValues, not a Boolean.
     */
    val filterFood by lazy {
        MealValue(
            delegate,
            ".KEY_FILTER_FOOD"
        )
    }
    val filterPayNow by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PAY_NOW"
        )
    }
    val filterPayLater by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PAY_LATER"
        )
    }
    val filterCancellation by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_CANCELLATION"
        )
    }
    val filterHotels by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_HOTELS"
        )
    }
    val filterApartments by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_APARTMENTS"
        )
    }
    val filterHostels by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_HOSTELS"
        )
    }
    val filterVillas by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_VILLAS"
        )
    }
    val filterHideDormitory by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_HIDE_DORMITORY"
        )
    }
    val filterHideNoRooms by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_HIDE_NOROOMS"
        )
    }
    val filterPropertyType by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PROPERTY_TYPE"
        )
    }
    val filterBathroom by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_BATHROOM"
        )
    }
    val filterBedTypeDouble by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_BED_TYPE_DOUBLE"
        )
    }
    val filterBedTypeTwin by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_BED_TYPE_TWIN"
        )
    }
    val filterPrivatePool by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PRIVATE_POOL"
        )
    }
    val filterRoomWifi by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_ROOM_WIFI"
        )
    }
    val filterAirConditioning by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_AIR_CONDITIONING"
        )
    }
    val filterHairdryer by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_HAIRDRYER"
        )
    }
    val filterSafe by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_SAFE"
        )
    }
    val filterTv by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_TV"
        )
    }
    val filterView by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_VIEW"
        )
    }
    val filterSmoking by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_SMOKING"
        )
    }
    val filterRestaurant by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_RESTAURANT"
        )
    }
    val filterPool by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_POOL"
        )
    }
    val filterFitness by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_FITNESS"
        )
    }
    val filterPets by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PETS"
        )
    }
    val filterLaundry by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_LAUNDRY"
        )
    }
    val filterDistricts by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_DISTRICTS"
        )
    }
    val filterOTA by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_OTA"
        )
    }
    val filterChains by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_CHAINS"
        )
    }
    /**
     * This is the only field held as free text (StringValue).
     */
    val filterVibe by lazy {
        StringValue(
            delegate,
            ".KEY_FILTER_VIBE"
        )
    }
    val filterParking by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PARKING"
        )
    }
    val filterAccessibility by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_ACCESSIBILITY"
        )
    }
    /**
     * The property name begins with digits after filter, and its key spells the same thing as
     * 24_7.
     */
    val filter247 by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_24_7"
        )
    }
    val filterPrivateBeach by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PRIVATE_BEACH"
        )
    }
    val filterSpa by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_SPA"
        )
    }
    /**
     * The review fields use TotalReviewsValue and LocaleReviewsValue from AnalyticsValues, built
     * the same way as the other typed values.
     */
    val filterTotalReviews by lazy {
        TotalReviewsValue(
            delegate,
            ".KEY_FILTER_TOTAL_REVIEWS"
        )
    }
    val filterLocaleReviews by lazy {
        LocaleReviewsValue(
            delegate,
            ".KEY_FILTER_LOCALE_REVIEWS"
        )
    }
    /**
     * The two filter iteration counters sit under separate keys, so the full-screen count and the
     * plain count do not share an entry.
     */
    val filterIteration by lazy {
        IntValue(
            delegate,
            ".KEY_FILTER_ITERATION"
        )
    }
    val filterFullScreenIteration by lazy {
        IntValue(
            delegate,
            ".KEY_FILTER_FULLSCREEN_ITERATION"
        )
    }
    /**
     * Sort data lives in the same delegate as the filter data, so reset clears sort type and sort
     * iteration together with every filter field.
     */
    val sortType by lazy {
        SortTypeValue(
            delegate,
            ".KEY_SORT_TYPE"
        )
    }
    val sortIteration by lazy {
        IntValue(
            delegate,
            ".KEY_SORT_ITERATION"
        )
    }

    /**
     * The lazy wrappers are left in place, so no property is rebuilt; only the shared delegate is
     * emptied. Every field backed by that delegate is therefore affected by one call.
     */
    fun reset() {
        delegate.clear()
    }
}
