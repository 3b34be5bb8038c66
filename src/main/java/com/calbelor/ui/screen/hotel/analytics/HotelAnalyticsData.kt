/*
 * Collects the analytics parameters for one hotel screen. Each property is a typed value wrapper,
 * such as BoolValue, IntValue or a domain type from AnalyticsValues, and each is built with the
 * same MapDelegate plus its own string key. Every wrapper is created with `lazy`, so it is only
 * built on first access. By that time the delegate declared at the bottom of the class has already
 * been assigned. As a result, one instance keeps all of its wrappers tied to a single delegate,
 * with one key per parameter.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsValues.BadgesValue
import com.calbelor.analytics.AnalyticsValues.BathroomTypeValue
import com.calbelor.analytics.AnalyticsValues.BedValue
import com.calbelor.analytics.AnalyticsValues.BrowserFeedbackValue
import com.calbelor.analytics.AnalyticsValues.BrowserSourceValue
import com.calbelor.analytics.AnalyticsValues.FavoriteReferrerValue
import com.calbelor.analytics.AnalyticsValues.HighlightTypeValue
import com.calbelor.analytics.AnalyticsValues.HotelReferrerValue
import com.calbelor.analytics.AnalyticsValues.HotelSourceValue
import com.calbelor.analytics.AnalyticsValues.MealValue
import com.calbelor.analytics.AnalyticsValues.OfferTypeValue
import com.calbelor.analytics.AnalyticsValues.OffersGroupFilterValue
import com.calbelor.analytics.AnalyticsValues.OutdateFromTimeValue
import com.calbelor.analytics.AnalyticsValues.PropertyTypeValue
import com.calbelor.analytics.AnalyticsValues.RentalsTypeValue
import com.calbelor.analytics.AnalyticsValues.SelectReferrerValue
import com.calbelor.analytics.AnalyticsValues.ShareReferrerValue
import com.calbelor.analytics.AnalyticsValues.SortTypeValue
import com.calbelor.analytics.AnalyticsValues.UniqueBrowserOfferValue
import com.calbelor.analytics.AnalyticsValues.UppercaseStringValue
import com.calbelor.analytics.AnalyticsValues.UpsaleTypeValue
import com.calbelor.utils.preferences.UniqueCounterValue

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.date.TimeIntervalValue
import io.pritavia.typedvalue.delegate.MapDelegate

class HotelAnalyticsData {

    /**
     * Property names and key strings are independent. Renaming searchId still leaves the key as
     * KEY_SEARCH_ID. Editing a key string, though, moves the value to a new entry that anything
     * using the old key will no longer see.
     */
    val searchId by lazy { StringValue(delegate, "KEY_SEARCH_ID") }
    /**
     * Kotlin's default `lazy` mode is synchronized, so each wrapper is constructed at most once
     * per instance even if several threads touch it first at the same moment.
     */
    val searchFinished by lazy { BoolValue(delegate, "KEY_SEARCH_FINISHED") }
    val hotelId by lazy { StringValue(delegate, "KEY_HOTEL_ID") }
    val cityId by lazy { StringValue(delegate, "KEY_CITY_ID") }
    val cityName by lazy { StringValue(delegate, "KEY_CITY_NAME") }
    val countryId by lazy { StringValue(delegate, "KEY_COUNTRY_ID") }
    val countryName by lazy { StringValue(delegate, "KEY_COUNTRY_NAME") }
    val districtId by lazy { IntValue(delegate, "KEY_DISTRICT_ID") }
    /**
     * Domain wrappers such as HotelReferrerValue are constructed exactly like the common ones,
     * from the shared delegate and a key. Only the value type they handle differs.
     */
    val referrer by lazy { HotelReferrerValue(delegate, "KEY_REFERRER") }
    val sourceView by lazy { HotelSourceValue(delegate, "KEY_SOURCE_VIEW") }
    val sortType by lazy { SortTypeValue(delegate, "KEY_SORT_TYPE") }
    val position by lazy { IntValue(delegate, "KEY_POSITION") }
    val rank by lazy { IntValue(delegate, "KEY_RANK") }
    val bookingsAmount by lazy { IntValue(delegate, "KEY_BOOKINGS_AMOUNT") }
    val hotelType by lazy { PropertyTypeValue(delegate, "KEY_HOTEL_TYPE") }
    val rentalsType by lazy { RentalsTypeValue(delegate, "KEY_RENTALS_TYPE") }
    val offerType by lazy { OfferTypeValue(delegate, "KEY_OFFER_TYPE") }
    val priceHighlighted by lazy { HighlightTypeValue(delegate, "KEY_PRICE_HIGHLIGHTED") }
    val hasDiscount by lazy { BoolValue(delegate, "KEY_HAS_DISCOUNT") }
    val hotelName by lazy { StringValue(delegate, "KEY_HOTEL_NAME") }
    /**
     * badges and resultsBadges share a wrapper type but use separate keys, so the two are stored
     * independently. resultsBadgesCount is its own IntValue and is not derived from resultsBadges
     * here.
     */
    val badges by lazy { BadgesValue(delegate, "KEY_BADGES") }
    val resultsBadges by lazy { BadgesValue(delegate, "KEY_RESULTS_BADGES") }
    val resultsBadgesCount by lazy { IntValue(delegate, "KEY_RESULTS_BADGES_COUNT") }
    val stars by lazy { IntValue(delegate, "KEY_STARS") }
    val rating by lazy { IntValue(delegate, "KEY_RATING") }
    val bestOfferGateName by lazy { StringValue(delegate, "KEY_BEST_OFFER_GATE_NAME") }
    val bestOfferLabelsCount by lazy { IntValue(delegate, "KEY_BEST_OFFER_LABELS_COUNT") }
    val minOfferPriceUsd by lazy { IntValue(delegate, "KEY_MIN_OFFER_PRICE_USD") }
    /**
     * The key carries a `_1` suffix that the property name lacks. Any lookup by key must use
     * KEY_MIN_OFFER_PRICE_1, not KEY_MIN_OFFER_PRICE.
     */
    val minOfferPrice by lazy { IntValue(delegate, "KEY_MIN_OFFER_PRICE_1") }
    val minOfferPricePerDay by lazy { IntValue(delegate, "KEY_MIN_OFFER_PRICE_PER_DAY") }
    val upsaleShowed by lazy { BoolValue(delegate, "KEY_UPSALE_SHOWED") }
    val upsaleType by lazy { UpsaleTypeValue(delegate, "KEY_UPSALE_TYPE") }
    val upsaleFood by lazy { MealValue(delegate, "KEY_UPSALE_FOOD") }
    /**
     * upsaleAmount is the only DoubleValue in the class. Every price field here, such as
     * minOfferPrice and selectOfferPrice, is an IntValue.
     */
    val upsaleAmount by lazy { DoubleValue(delegate, "KEY_UPSALE_AMOUNT") }
    val partnersCount by lazy { IntValue(delegate, "KEY_PARTNERS_COUNT") }
    val offersCount by lazy { IntValue(delegate, "KEY_OFFERS_COUNT") }
    val amenitiesCount by lazy { IntValue(delegate, "KEY_AMENITIES_COUNT") }
    val photosCount by lazy { IntValue(delegate, "KEY_PHOTOS_COUNT") }
    val anyRoomHasPhotos by lazy { BoolValue(delegate, "KEY_ANY_ROOM_HAS_PHOTOS") }
    val bestOfferRoomHasPhotos by lazy { BoolValue(delegate, "KEY_BEST_OFFER_ROOM_HAS_PHOTOS") }
    val photosCountViewedBefore by lazy { IntValue(delegate, "KEY_PHOTOS_COUNT_VIEWED_BEFORE") }
    val reviewsCount by lazy { IntValue(delegate, "KEY_REVIEWS_COUNT") }
    val hasSmartReviews by lazy { BoolValue(delegate, "KEY_HAS_SMART_REVIEWS") }
    val reviewsViewed by lazy { BoolValue(delegate, "KEY_REVIEWS_VIEWED") }
    val bookingReviewsViewed by lazy { BoolValue(delegate, "KEY_BOOKING_REVIEWS_VIEWED") }
    val hotelDistanceViewed by lazy { BoolValue(delegate, "KEY_HOTEL_DISTANCE_VIEWED") }
    val smartReviewsViewed by lazy { BoolValue(delegate, "KEY_SMART_REVIEWS_VIEWED") }
    /**
     * This uses UniqueCounterValue with Int as its type argument. The gallery swipe counter
     * further down uses Long, so the two counters are declared with different element types.
     */
    val reviewsSwipeCount by lazy { UniqueCounterValue<Int>(delegate, "KEY_REVIEWS_SWIPE_COUNT") }
    val userReviewsViewed by lazy { BoolValue(delegate, "KEY_USER_REVIEWS_VIEWED") }
    /**
     * The stored key is KEY_INITIAL_IN_FAVORITES while the property is named actualInFavorites.
     * Only the key string identifies the entry in the delegate.
     */
    val actualInFavorites by lazy { BoolValue(delegate, "KEY_INITIAL_IN_FAVORITES") }
    val selectReferrer by lazy { SelectReferrerValue(delegate, "KEY_SELECT_REFERRER") }
    val selectLowestPrice by lazy { BoolValue(delegate, "KEY_SELECT_LOWEST_PRICE") }
    val selectUpsale by lazy { BoolValue(delegate, "KEY_SELECT_UPSALE") }
    val selectUpsaleBed by lazy { BoolValue(delegate, "KEY_SELECT_UPSALE_BED") }
    val selectPrivateFare by lazy { BoolValue(delegate, "KEY_SELECT_PRIVATE_FARE") }
    val selectOfferPrice by lazy { IntValue(delegate, "KEY_SELECT_OFFER_PRICE") }
    val selectDayPrice by lazy { IntValue(delegate, "KEY_SELECT_DAY_PRICE") }
    val selectRoomType by lazy { StringValue(delegate, "KEY_SELECT_ROOM_TYPE") }
    val selectLabels by lazy { IntValue(delegate, "KEY_SELECT_LABELS") }
    val selectBankCard by lazy { BoolValue(delegate, "KEY_SELECT_BANK_CARD") }
    val selectPayNow by lazy { BoolValue(delegate, "KEY_SELECT_PAY_NOW") }
    val selectPayLater by lazy { BoolValue(delegate, "KEY_SELECT_PAY_LATER") }
    val selectCancellation by lazy { BoolValue(delegate, "KEY_SELECT_CANCELLATION") }
    val selectBathroom by lazy { BathroomTypeValue(delegate, "KEY_SELECT_BATHROOM") }
    val selectFood by lazy { MealValue(delegate, "KEY_SELECT_FOOD") }
    val selectBed by lazy { BedValue(delegate, "KEY_SELECT_BED") }
    val selectView by lazy { BoolValue(delegate, "KEY_SELECT_VIEW") }
    val selectSmoking by lazy { BoolValue(delegate, "KEY_SELECT_SMOKING") }
    val selectLastRoom by lazy { BoolValue(delegate, "KEY_SELECT_LAST_ROOM") }
    val selectIncludedTaxes by lazy { BoolValue(delegate, "KEY_SELECT_INCLUDED_TAXES") }
    val selectExcludedTaxes by lazy { BoolValue(delegate, "KEY_SELECT_EXCLUDED_TAXES") }
    val selectDiffFood by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_FOOD") }
    val selectDiffFoodActual by lazy { IntValue(delegate, "KEY_SELECT_DIFF_FOOD_ACTUAL") }
    val selectDiffCancellation by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_CANCELLATION") }
    val selectDiffView by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_VIEW") }
    val selectDiffBeds by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_BEDS") }
    /**
     * Stored under KEY_LIKE_REFERRER, not a key derived from the property name favoriteReferrer.
     */
    val favoriteReferrer by lazy { FavoriteReferrerValue(delegate, "KEY_LIKE_REFERRER") }
    val appBarGalleryOpened by lazy { BoolValue(delegate, "KEY_APP_BAR_GALLERY_OPENED") }
    val appBarGallerySwipeCount by lazy {
        UniqueCounterValue<Long>(
            delegate,
            "KEY_APP_BAR_GALLERY_SWIPE_COUNT"
        )
    }
    val roomGalleryViewed by lazy { BoolValue(delegate, "KEY_ROOM_GALLERY_VIEWED") }
    val offersViewed by lazy { BoolValue(delegate, "KEY_OFFERS_VIEWED") }
    val mapViewed by lazy { BoolValue(delegate, "KEY_MAP_VIEWED") }
    val routeViewed by lazy { BoolValue(delegate, "KEY_ROUTE_VIEWED") }
    /**
     * screenDuration, clickDuration and gateLoadingDuration are separate TimeIntervalValue entries
     * with distinct keys. Recording one of them does not touch the other two.
     */
    val screenDuration by lazy { TimeIntervalValue(delegate, "KEY_SCREEN_DURATION") }
    val browserViewed by lazy { BoolValue(delegate, "KEY_BROWSER_VIEWED") }
    val dataLoaded by lazy { BoolValue(delegate, "KEY_DATA_LOADED") }
    /**
     * The property name upsaleUsage maps to the key KEY_UPSALE_CLICKED.
     */
    val upsaleUsage by lazy { BoolValue(delegate, "KEY_UPSALE_CLICKED") }
    val sharingShortcut by lazy { BoolValue(delegate, "KEY_SHARING_SHORTCUT") }
    val clickRoomId by lazy { IntValue(delegate, "KEY_CLICK_ROOM_ID") }
    val clickGateId by lazy { IntValue(delegate, "KEY_CLICK_GATE_ID") }
    val clickGateName by lazy { StringValue(delegate, "KEY_CLICK_GATE_NAME") }
    val clickReferrer by lazy { BrowserSourceValue(delegate, "KEY_CLICK_REFERRER") }
    /**
     * clickRepeat uses its own wrapper type from AnalyticsValues rather than a BoolValue or
     * IntValue, under KEY_CLICK_REPEAT.
     */
    val clickRepeat by lazy { UniqueBrowserOfferValue(delegate, "KEY_CLICK_REPEAT") }
    val clickDuration by lazy { TimeIntervalValue(delegate, "KEY_CLICK_DURATION") }
    val clickLoaded by lazy { BoolValue(delegate, "KEY_CLICK_LOADED") }
    val clickUri by lazy { StringValue(delegate, "KEY_CLICK_URI") }
    val browserFeedback by lazy { BrowserFeedbackValue(delegate, "KEY_BROWSER_FEEDBACK") }
    val gateLoadingDuration by lazy { TimeIntervalValue(delegate, "KEY_GATE_LOADING_DURATION") }
    val searchParamsLatinFullName by lazy {
        StringValue(
            delegate,
            "KEY_SEARCH_PARAMS_LATIN_FULL_NAME"
        )
    }
    /**
     * Check-in and check-out are two independent LocalDateValue entries. Nothing in this class
     * relates them or orders one before the other.
     */
    val searchParamsCheckIn by lazy { LocalDateValue(delegate, "KEY_SEARCH_PARAMS_CHECK_IN") }
    val searchParamsCheckOut by lazy { LocalDateValue(delegate, "KEY_SEARCH_PARAMS_CHECK_OUT") }
    /**
     * The currency is the only property built with UppercaseStringValue instead of StringValue.
     */
    val searchParamsCurrency by lazy {
        UppercaseStringValue(
            delegate,
            "KEY_SEARCH_PARAMS_CURRENCY"
        )
    }
    /**
     * The key for the adults count is KEY_SEARCH_PARAMS_ADULTS, without the `_COUNT` suffix that
     * the kids, children and infant keys have. The four counts are stored separately and are not
     * summed here.
     */
    val searchParamsAdultsCount by lazy { IntValue(delegate, "KEY_SEARCH_PARAMS_ADULTS") }
    val searchParamsKidsCount by lazy { IntValue(delegate, "KEY_SEARCH_PARAMS_KIDS_COUNT") }
    val searchParamsChildrenCount by lazy {
        IntValue(
            delegate,
            "KEY_SEARCH_PARAMS_CHILDREN_COUNT"
        )
    }
    val searchParamsInfantCount by lazy { IntValue(delegate, "KEY_SEARCH_PARAMS_INFANT_COUNT") }
    /**
     * outdateFromTime is stored under KEY_OUTDATE_TYPE, and its value type is
     * OutdateFromTimeValue.
     */
    val outdateFromTime by lazy { OutdateFromTimeValue(delegate, "KEY_OUTDATE_TYPE") }
    val outdateRoomId by lazy { IntValue(delegate, "KEY_OUTDATE_ROOM_ID") }
    /**
     * outdateTimeFromSearch and outdateTimeAmount are the only LongValue entries in the class.
     * Every other numeric field is an IntValue, apart from the DoubleValue upsaleAmount.
     */
    val outdateTimeFromSearch by lazy { LongValue(delegate, "KEY_OUTDATE_TIME_FROM_SEARCH") }
    val outdateTimeAmount by lazy { LongValue(delegate, "KEY_OUTDATE_TIME_AMOUNT") }
    val offersFilterFood by lazy { MealValue(delegate, "KEY_OFFERS_FILTER_FOOD") }
    /**
     * Each offers-list filter switch gets its own key. Food and group use typed wrappers, and the
     * remaining switches are plain BoolValue flags.
     */
    val offersFilterGroup by lazy { OffersGroupFilterValue(delegate, "KEY_OFFERS_FILTER_GROUP") }
    val offersFilterCancellation by lazy {
        BoolValue(
            delegate,
            "KEY_OFFERS_FILTER_CANCELLATION"
        )
    }
    val offersFilterPayNow by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_PAY_NOW") }
    val offersFilterPayLater by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_PAY_LATER") }
    val offersFilterViewAll by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_VIEW_ALL") }
    /**
     * Whether the filters are in their initial state is stored as its own flag. It is not computed
     * from the other offersFilter entries in this class.
     */
    val offersFilterInInitialState by lazy {
        BoolValue(
            delegate,
            "KEY_OFFERS_FILTER_IN_INITIAL_STATE"
        )
    }
    val offersFilterViewAllAvailable by lazy {
        BoolValue(
            delegate,
            "KEY_OFFERS_FILTER_VIEW_ALL_AVAILABLE"
        )
    }
    val offersFilterBedTypeDouble by lazy {
        BoolValue(
            delegate,
            "KEY_OFFERS_FILTER_BED_TYPE_DOUBLE"
        )
    }
    val offersFilterBedTypeTwin by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_BED_TYPE_TWIN") }
    /**
     * These three names end in `Value`, unlike the rest, but they are built the same way: a
     * wrapper over the shared delegate with its own key.
     */
    val shareReferrerValue by lazy { ShareReferrerValue(delegate, "KEY_SHARE_REFERRER") }
    val shareCustomMenuValue by lazy { BoolValue(delegate, "KEY_SHARE_CUSTOM_MENU") }
    val shareTypeValue by lazy { StringValue(delegate, "KEY_SHARE_TYPE") }
    /**
     * hotelBanner is the last wrapper declared before the delegate. Like every one above it, it
     * depends on `lazy` to avoid reading the delegate too early.
     */
    val hotelBanner by lazy { BoolValue(delegate, "KEY_HOTEL_BANNER") }

    /**
     * Property initializers run in declaration order, so this line runs after all the `lazy`
     * declarations above it. That works only because `lazy` defers building each wrapper until
     * first access, after construction has finished. An eager initializer above this line would
     * run first and be handed the delegate before it is assigned. Because this is a `val`, every
     * wrapper of an instance keeps the same delegate for the instance's whole life.
     */
    val delegate = MapDelegate()
}
