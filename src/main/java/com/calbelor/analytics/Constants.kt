/*
 * Holds fixed analytics values: a list of app package ids, enums used as event parameters, and a
 * sealed set of content errors. None of the values depend on runtime state.
 */
package com.calbelor.analytics

object Constants {

    /**
     * Entries are plain package ids. Some are prefixes of others, so matching by prefix rather
     * than equality would count one installed app under two entries.
     */
    val COMPETITORS: List<String> = arrayListOf(
            "com.booking",
            "com.agoda.mobile.consumer",
            "com.expedia.bookings",
            "ru.ostrovok.android",
            "ru.oktogo",
            "com.trivago",
            "com.hotelscombined.mobile",
            "net.skyscanner.hotels.main",
            "com.kayak.android",
            "com.airbnb.android",
            "com.hoteltonight.android.prod",
            "com.wego.android",
            "com.anywayanyday.android",
            "com.zenhotels.android",
            "com.onetwotrip.onetwotrip",
            "com.hrs.android",
            "com.hrs.b2c.android",
            "com.hrs.holidays",
            "com.booking.now",
            "com.hcom.android",
            "com.momondo.flightsearch"
    )

    enum class HighlightType { DISCOUNT, MOBILE, PRIVATE, SOLD_OUT, NONE }
    enum class SearchReferrerButton { TOOLBAR, BOTTOMBAR, HARDWARE, NONE, OTHER }
    enum class HotelImpressionSource { LIST, MAP }
    enum class ShareReferrer { HOTEL, BROWSER }
    enum class LaunchSource { DIRECT, PUSH, DEEPLINK }
    enum class UpsaleType { NONE, CANCELLATION, FOOD }
    enum class TotalReviews { ABOVE, BELOW, BOTH, NONE }
    enum class LocaleReviews { LESS, MORE, FALSE }
    enum class SearchStateScreen { PROGRESS, RESULTS_LIST, RESULTS_MAP, FILTERS, HOTEL, FAVORITES, PROFILE, OTHER }
    enum class RateDialogResult { STORE, SUPPORT, NONE }
    enum class NotificationType { SEARCH_FINISHED }
    enum class NotificationReferrer { SEARCH }

    /**
     * Sealed, so a when over ContentError can be exhaustive without an else branch. Only
     * NoCitiesOrHotels carries data, a query string. The other three are objects, so each is a
     * single instance compared by identity.
     */
    sealed class ContentError {
        object NoResults : ContentError()
        object Days30 : ContentError()
        object ToughFilters : ContentError()
        data class NoCitiesOrHotels(val query: String) : ContentError()
    }
}
