package com.calbelor.analytics

import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.prefererences.values.ObjectTypedValue
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Sort
import com.calbelor.deeplink.LaunchParams
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

/**
 * The typed analytics fields: each takes its data through setData and is read back with get() as
 * the string that the trackers send.
 */
object AnalyticsValues {

    /**
     * Sends an enum entry, an object or a class under its lower-case name, so
     * SearchReferrerButton.NONE is sent as "none" and Sort.Type.ByPrice as "byprice".
     */
    open class NameValue<T : Any>(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<T>(delegate, key) {
        override fun serialize(value: T) = ((value as? Enum<*>)?.name ?: value.javaClass.simpleName).lowercase()
    }

    /**
     * Joins a list with commas, e.g. [1, 2] is sent as "1,2".
     */
    open class ListValue<T>(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<List<T>>(delegate, key) {
        override fun serialize(value: List<T>) = value.joinToString(",")
    }

    /**
     * Currency codes and the like are stored upper-cased, so "usd" is sent as "USD".
     */
    class UppercaseStringValue(delegate: KeyValueDelegate, key: String) : StringValue(delegate, key) {
        override fun set(value: String) = super.set(value.uppercase())
    }

    /**
     * true when prices show the total of the stay, false when they show one night.
     */
    class DisplayTotalPriceValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Boolean>(delegate, key) {
        override fun serialize(value: Boolean) = if (value) "total" else "night"
    }

    /**
     * true for portrait.
     */
    class OrientationValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Boolean>(delegate, key) {
        override fun serialize(value: Boolean) = if (value) "portrait" else "landscape"
    }

    /**
     * true for a shared bathroom.
     */
    class BathroomTypeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Boolean>(delegate, key) {
        override fun serialize(value: Boolean) = if (value) "shared" else "private"
    }

    /**
     * The kind of destination a deeplink names, in the order the resolver looks for one.
     */
    class DeeplinkTypeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<LaunchParams>(delegate, key) {
        override fun serialize(value: LaunchParams) = when {
            value.hotelId != null -> "hotel"
            value.locationId != null -> "location"
            value.destination != null -> "destination"
            else -> "none"
        }
    }

    /**
     * The id of the searched city or hotel; other destinations have none.
     */
    class ContentIdValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<DestinationData>(delegate, key) {
        override fun serialize(value: DestinationData) = when (value) {
            is DestinationData.City -> value.cityId.toString()
            is DestinationData.Hotel -> value.hotelId.toString()
            else -> ""
        }
    }

    /**
     * Marks an offer as clicked before: get() reads "true" from the second click on the same offer.
     */
    class UniqueBrowserOfferValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Any>(delegate, key) {
        private val clicked = mutableSetOf<Any>()

        override fun serialize(value: Any) = (!clicked.add(value)).toString()
    }

    class BadgesValue(delegate: KeyValueDelegate, key: String) : ListValue<String>(delegate, key)
    class SearchResultsTopHotelsValue(delegate: KeyValueDelegate, key: String) : ListValue<Int>(delegate, key)
    class UnitSystemAnalyticsValue(delegate: KeyValueDelegate, key: String) : NameValue<UnitSystem>(delegate, key)
    class SearchReferrerButtonValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.SearchReferrerButton>(delegate, key)
    class ScreenNameValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.SearchStateScreen>(delegate, key)
    class SearchStageValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.SearchStateScreen>(delegate, key)
    class SearchTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<DestinationData>(delegate, key)
    class AppsFlyerSearchTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<DestinationData>(delegate, key)
    class NotificationReferrerValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.NotificationReferrer>(delegate, key)
    class NotificationTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.NotificationType>(delegate, key)
    class FilterReferrerValue(delegate: KeyValueDelegate, key: String) : NameValue<FiltersAnalytics.FilterOpenSource>(delegate, key)
    class FilterTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<FiltersAnalytics.FilterApplySource>(delegate, key)
    class FilterClosedTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<FiltersAnalytics.FilterClosedType>(delegate, key)
    class TotalReviewsValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.TotalReviews>(delegate, key)
    class LocaleReviewsValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.LocaleReviews>(delegate, key)
    class SortTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<Sort.Type>(delegate, key)
    class MealValue(delegate: KeyValueDelegate, key: String) : NameValue<Proposal.MealType>(delegate, key)
    class BedValue(delegate: KeyValueDelegate, key: String) : NameValue<Proposal.BedType>(delegate, key)
    class PropertyTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<PropertyType.Extended>(delegate, key)
    class RentalsTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<Hotel.RentalsType>(delegate, key)
    class OfferTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<RoomsAvailability>(delegate, key)
    class HighlightTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.HighlightType>(delegate, key)
    class UpsaleTypeValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.UpsaleType>(delegate, key)
    class ShareReferrerValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.ShareReferrer>(delegate, key)
    class FavoriteReferrerValue(delegate: KeyValueDelegate, key: String) : NameValue<FavoritesActionSource>(delegate, key)
    class HotelSourceValue(delegate: KeyValueDelegate, key: String) : NameValue<Constants.HotelImpressionSource>(delegate, key)

    // The hotel screen's own types (where the hotel was opened from, the selecting and browser
    // sources, the feedback choice, the offers grouping, the outdate origin) stay in its package.
    class HotelReferrerValue(delegate: KeyValueDelegate, key: String) : NameValue<Any>(delegate, key)
    class SelectReferrerValue(delegate: KeyValueDelegate, key: String) : NameValue<Any>(delegate, key)
    class BrowserSourceValue(delegate: KeyValueDelegate, key: String) : NameValue<Any>(delegate, key)
    class BrowserFeedbackValue(delegate: KeyValueDelegate, key: String) : NameValue<Any>(delegate, key)
    class OffersGroupFilterValue(delegate: KeyValueDelegate, key: String) : NameValue<Any>(delegate, key)
    class OutdateFromTimeValue(delegate: KeyValueDelegate, key: String) : NameValue<Any>(delegate, key)
}
