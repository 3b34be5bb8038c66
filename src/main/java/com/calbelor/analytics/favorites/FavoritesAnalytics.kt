/*
 * Turns a favorite toggle into one Amplitude event, "Hotel Like" or "Hotel Unlike". The event
 * carries a flat map of hotel, offer and search attributes, and a user-level param carries the
 * favorites count. sendEvent acts only on FavoritesStateSwitchedEvent and ignores every other
 * event. Typed value wrappers turn the enums and the badge list into tracked values, and the
 * shared AppAnalyticsData supplies the orientation, the split-view state, the app prefix and the
 * favorites count.
 */
package com.calbelor.analytics.favorites

import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.AnalyticsValues.BadgesValue
import com.calbelor.analytics.AnalyticsValues.FavoriteReferrerValue
import com.calbelor.analytics.AnalyticsValues.HighlightTypeValue
import com.calbelor.analytics.AnalyticsValues.OfferTypeValue
import com.calbelor.analytics.AnalyticsValues.PropertyTypeValue
import com.calbelor.analytics.AnalyticsValues.RentalsTypeValue
import com.calbelor.analytics.Constants.HighlightType
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.api.model.SearchResultResponse.Highlight
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.labelsSize
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import io.pritavia.typedvalue.delegate.MapDelegate

class FavoritesAnalytics(
    val amplitude: AmplitudeTracker,
    val appAnalyticsData: AppAnalyticsData
) : Analytics {

    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is FavoritesStateSwitchedEvent -> sendFavoriteStateSwitchedEvent(event)
        }
    }

    fun sendFavoriteStateSwitchedEvent(event: FavoritesStateSwitchedEvent) {
        val eventName = if (event.isFavorite) "Hotel Like" else "Hotel Unlike"
        // The user params hold the current favorites count, so each toggle also updates that count
        // at user level.
        amplitude.track(
            event = eventName,
            params = prepareAmplitudeFavoriteParams(event),
            userParams = prepareAmplitudeFavoriteUserParams()
        )
    }

    fun prepareAmplitudeFavoriteParams(event: FavoritesStateSwitchedEvent): Map<String, Any> {
        val hotel = event.hotel
        // All typed values share one delegate, each under its own key
        val delegate = MapDelegate()
        // Missing data falls back rather than failing. With no cheapest offer, the gate name is
        // empty, the price and day price are 0 and the photo and discount flags are false; with no
        // districts, the district ID is 0. Day price divides the offer price by the nights count,
        // so 300 over 3 nights gives 100, and it is 0 when the search params are null. Smart
        // Reviews is true only when trustYou is present and the rating is not 0.
        return mapOf(
            "Like Referrer" to FavoriteReferrerValue(delegate, "REFERRER").apply { setData(event.source) }.get(),
            "Hotel ID" to hotel.hotel.id,
            "Hotel Name" to hotel.hotel.name,
            "Hotel City ID" to hotel.hotel.city.id,
            "Hotel City Name" to hotel.hotel.city.name,
            "Hotel Country ID" to hotel.hotel.city.countryId,
            "Hotel Country Name" to hotel.hotel.city.countryName,
            "Hotel District ID" to (hotel.hotel.districts.firstOrNull() ?: 0),
            "Hotel Position" to event.positionInList,
            "Hotel Favorite" to event.isFavorite,
            "Hotel Gate Name" to (hotel.minPriceOffer?.gate?.name ?: ""),
            "Hotel Offer Price" to (hotel.minPriceOffer?.priceInUsd ?: 0),
            "Hotel Partners" to hotel.offers.distinctBy { it.gate.id }.size,
            "Hotel Offers" to hotel.offers.count(),
            "Hotel Any Room Photos" to hotel.offers.any { hotel.hotel.roomPhotoIds(it).isNotEmpty() },
            "Hotel Best Price Photos" to (hotel.minPriceOffer?.let { hotel.hotel.roomPhotoIds(it).isNotEmpty() } ?: false),
            "Hotel Smart Reviews" to (hotel.hotel.trustYou != null && hotel.hotel.rating != 0),
            "Hotel Rank" to (hotel.hotelRank ?: 0),
            "Hotel Bookings" to hotel.hotel.popularity2,
            "Hotel Type" to PropertyTypeValue(delegate, "PROPERTY_TYPE").apply { setData(hotel.hotel.extendedPropertyType) }.get(),
            "Hotel Rentals" to RentalsTypeValue(delegate, "RENTALS_TYPE").apply { setData(hotel.hotel.rentalsType) }.get(),
            "Hotel Offer Type" to OfferTypeValue(delegate, "OFFER_TYPE").apply { setData(hotel.roomsAvailability) }.get(),
            "Hotel Highlighted" to HighlightTypeValue(delegate, "HIGHLIGHT_TYPE").apply { setData(priceHighlightType(hotel)) }.get(),
            "Hotel Discount" to (hotel.minPriceOffer?.hasValidDiscount() ?: false),
            "Hotel Results Badges" to BadgesValue(delegate, "BADGES").apply { setData(hotel.badges.map { it.code }) }.get(),
            "Hotel Results Badges Count" to hotel.searchCardBadges.count(),
            "Hotel Stars" to hotel.hotel.stars,
            "Hotel Rating" to hotel.hotel.rating,
            "Hotel Labels" to labelsSize(hotel.minPriceOffer?.options),
            "Hotel Day Price" to (hotel.minPriceOffer?.let { offer ->
                event.searchParams?.let { offer.price / it.calendarData.nightsCount }
            } ?: 0),
            "Hotel Amenities" to (hotel.hotel.amenitiesV2.hotelAmenities.count() + hotel.hotel.amenitiesV2.roomAmenities.count()),
            "Hotel Photos" to hotel.hotel.photoIds.count(),
            "Orientation" to appAnalyticsData.screenOrientation.get(),
            "SplitView" to appAnalyticsData.splitView.get()
        )
            .filter {
                // Keeps every value that is not a String and only the non-empty Strings. For
                // example, a hotel without a cheapest offer gives an empty "Hotel Gate Name", so
                // that key is left out instead of being sent blank.
                it.value is String && (it.value as String).isNotEmpty()
                        || it.value !is String
            }
    }

    /**
     * Picks the user-param key from the app prefix. When the prefix is set to "Foo", the key
     * becomes "Foo Hotels Favorites"; when it is not set, the key is "Hotels Favorites". The value
     * is the favorites count from AppAnalyticsData.
     */
    fun prepareAmplitudeFavoriteUserParams(): Map<String, Int> {
        val appPrefix = appAnalyticsData.appPrefix
        val eventName =
            if (appPrefix.isSet()) "${appPrefix.get()} Hotels Favorites" else "Hotels Favorites"
        return mapOf(
            eventName to appAnalyticsData.favorites.get()
        )
    }

    /**
     * Checks the cases in priority order: a valid discount beats a special offer, and a special
     * offer beats sold out. A special offer whose highlight is neither MOBILE nor PRIVATE gives
     * NONE and never reaches the sold-out check, even when the rooms are sold out.
     */
    fun priceHighlightType(hotel: GodHotel): HighlightType {
        return when {
            hotel.minPriceOffer?.hasValidDiscount() == true -> HighlightType.DISCOUNT
            hotel.minPriceOffer?.hasSpecialOffer() == true -> {
                when (hotel.minPriceOffer?.highlight) {
                    Highlight.MOBILE -> HighlightType.MOBILE
                    Highlight.PRIVATE -> HighlightType.PRIVATE
                    else -> HighlightType.NONE
                }
            }
            // Reached only when there is no cheapest offer, or when that offer has neither a valid
            // discount nor a special offer.
            hotel.roomsAvailability == RoomsAvailability.SOLD_OUT -> HighlightType.SOLD_OUT
            else -> HighlightType.NONE
        }
    }
}
