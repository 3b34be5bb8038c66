/*
 * Holds the analytics state gathered during one search as typed values that all share a single
 * key-value store. Each property wraps that store under its own string key and is built only on
 * first access. After that, the same wrapper object is returned for the rest of this object's
 * life. The store can be wiped with reset() so the object can be reused, but the gate timing map
 * is held outside the store.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.AnalyticsValues.AppsFlyerSearchTypeValue
import com.calbelor.analytics.AnalyticsValues.BadgesValue
import com.calbelor.analytics.AnalyticsValues.ContentIdValue
import com.calbelor.analytics.AnalyticsValues.NotificationReferrerValue
import com.calbelor.analytics.AnalyticsValues.NotificationTypeValue
import com.calbelor.analytics.AnalyticsValues.SearchResultsTopHotelsValue
import com.calbelor.analytics.AnalyticsValues.SearchTypeValue
import com.calbelor.analytics.AnalyticsValues.UppercaseStringValue
import com.calbelor.utils.preferences.UniqueCounterValue

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.delegate.MapDelegate

import org.threeten.bp.LocalDateTime

class SearchAnalyticsData {
    /**
     * This one store backs every typed value below except resultsGatesDurationMap. Each wrapper
     * gets this same delegate plus its own key string. Keys must therefore stay distinct: two
     * properties built with the same key would be handed the same store and the same key.
     */
    private val delegate = MapDelegate()
    /**
     * Each property uses Kotlin's lazy, which in its default mode creates the wrapper once, on
     * first access, with thread-safe initialisation. Later reads return that same instance.
     * Properties never touched never create a wrapper.
     */
    val searchId by lazy { StringValue(delegate, "KEY_SEARCH_ID") }
    /**
     * The type argument sets the element type of each unique counter: Long here, and Int for the
     * three hotel counters that follow.
     */
    val uniquePhotosSwiped by lazy { UniqueCounterValue<Long>(delegate, "KEY_UNIQUE_PHOTOS_SWIPED") }
    val uniqueHotelsOpens by lazy { UniqueCounterValue<Int>(delegate, "KEY_UNIQUE_HOTELS_OPENS") }
    val uniqueHotelsImpressions by lazy { UniqueCounterValue<Int>(delegate, "KEY_UNIQUE_HOTELS_IMPRESSIONS") }
    val uniqueHotelsInteractions by lazy { UniqueCounterValue<Int>(delegate, "KEY_UNIQUE_HOTELS_INTERACTIONS") }
    val searchStartDateTime by lazy { LocalDateTimeValue(delegate, "KEY_SEARCH_START_DATE") }
    val searchPreloadDateTime by lazy { LocalDateTimeValue(delegate, "KEY_SEARCH_PRELOAD_DATE") }
    val searchFinishDateTime by lazy { LocalDateTimeValue(delegate, "KEY_SEARCH_FINISH_DATE") }
    val searchType by lazy { SearchTypeValue(delegate, "KEY_SEARCH_TYPE") }
    val searchLocationId by lazy { IntValue(delegate, "KEY_LOCATION_ID") }
    val searchName by lazy { StringValue(delegate, "KEY_SEARCH_NAME") }
    val hotelId by lazy { IntValue(delegate, "KEY_HOTEL_ID") }
    val filtersOpened by lazy { BoolValue(delegate, "KEY_PRELOAD_FILTERS_OPENED") }
    val filtersInteracted by lazy { BoolValue(delegate, "KEY_PRELOAD_FILTERS_INTERACTED") }
    val mapOpened by lazy { BoolValue(delegate, "KEY_PRELOAD_MAP_OPENED") }
    val searchFinished by lazy { BoolValue(delegate, "KEY_SEARCH_FINISHED") }
    val searchDepth by lazy { IntValue(delegate, "KEY_SEARCH_DEPTH") }
    val searchCheckIn by lazy { LocalDateValue(delegate, "KEY_SEARCH_CHECK_IN") }
    val searchCheckOut by lazy { LocalDateValue(delegate, "KEY_SEARCH_CHECK_OUT") }
    val searchLatinFullName by lazy { StringValue(delegate, "KEY_SEARCH_LATIN_FULL_NAME") }
    val searchLatinCityName by lazy { StringValue(delegate, "KEY_SEARCH_LATIN_CITY_NAME") }
    val searchLatinCountry by lazy { StringValue(delegate, "KEY_SEARCH_LATIN_COUNTRY") }
    val searchLength by lazy { IntValue(delegate, "KEY_SEARCH_LENGTH") }
    val searchAdultsCount by lazy { IntValue(delegate, "KEY_SEARCH_ADULTS") }
    val searchKidsCount by lazy { IntValue(delegate, "KEY_SEARCH_KIDS") }
    val searchChildrenCount by lazy { IntValue(delegate, "KEY_SEARCH_CHULDREN") }
    val searchInfantCount by lazy { IntValue(delegate, "KEY_SEARCH_INFANTS") }
    val searchHotelsTop by lazy { SearchResultsTopHotelsValue(delegate, "KEY_SEARCH_HOTELS_TOP") }
    val searchCurrency by lazy { UppercaseStringValue(delegate, "KEY_SEARCH_CURRENCY") }
    val searchRepeat by lazy { BoolValue(delegate, "KEY_SEARCH_REPEAT") }
    val searchDefault by lazy { BoolValue(delegate, "KEY_SEARCH_DEFAULT") }
    val resultsHotels by lazy { IntValue(delegate, "KEY_RESULTS_HOTELS") }
    val resultsAvailable by lazy { IntValue(delegate, "KEY_RESULTS_AVAILABLE") }
    val resultsSoldOut by lazy { IntValue(delegate, "KEY_RESULTS_SOLD_OUT") }
    val resultsNoRooms by lazy { IntValue(delegate, "KEY_RESULTS_NO_ROOMS") }
    val resultsHighlighted by lazy { IntValue(delegate, "KEY_RESULTS_HIGHLIGHTED") }
    val resultsGates by lazy { IntValue(delegate, "KEY_RESULTS_GATES") }
    val resultsBadges by lazy { BadgesValue(delegate, "KEY_RESULTS_BADGES") }
    val resultsLowestPrice by lazy { DoubleValue(delegate, "KEY_RESULTS_LOWEST_PRICE") }
    val appsFlyerSearchType by lazy { AppsFlyerSearchTypeValue(delegate, "KEY_APPSFLYER_SEARCH_TYPE") }
    val contentId by lazy { ContentIdValue(delegate, "KEY_CONTENT_ID") }
    /**
     * This map is a plain LinkedHashMap, not bound to the delegate, so reset() leaves its entries
     * in place. Iterating it returns gates in the order they were first put. Putting an existing
     * gate key again replaces its time but keeps the gate's original position.
     */
    val resultsGatesDurationMap: MutableMap<String, LocalDateTime> by lazy { LinkedHashMap<String, LocalDateTime>() }
    val notificationReferrerValue by lazy { NotificationReferrerValue(delegate, "KEY_NOTIFICATION_REFERRER") }
    val notificationTypeValue by lazy { NotificationTypeValue(delegate, "KEY_NOTIFICATION_TYPE") }

    /**
     * Only the shared delegate is cleared here. The lazily created wrappers are not rebuilt and
     * still point to that same cleared delegate, so they stay usable after a reset.
     * resultsGatesDurationMap is separate and must be cleared on its own if a fresh search needs
     * it empty.
     */
    fun reset() {
        delegate.clear()
    }
}
