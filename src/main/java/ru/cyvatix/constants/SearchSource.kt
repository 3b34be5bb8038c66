/*
 * Tags each search origin with three strings for different consumers: a Flurry source name, a
 * dot-prefixed suffix for search params and a referring screen name. Only the three ANYWHERE
 * entries set a direction referrer, and it is the only field that tells them apart. A shared,
 * mutable companion field records the last source that was used.
 */
package ru.cyvatix.constants

enum class SearchSource(
    val flurrySource: String,
    val searchParamsSource: String,
    val referringScreen: String,
    val directionReferrer: String = ""
) {
    SEARCH_FORM("search_form", ".search", "search"),
    VOICE("voice", ".voice", "search"),
    PRICE_MAP("price_map", ".pricemap", "discover"),
    ANYWHERE_ALL_PRICES("anywhere", ".anywhere", "discover", "all_prices"),
    ANYWHERE_BEST_OFFER("anywhere", ".anywhere", "discover", "best_offer"),
    ANYWHERE_DIRECTION_CALENDAR("anywhere", ".anywhere", "discover", "calendar"),
    EXPLORE_SUBSCRIPTION("subscription", ".subscription", "discover"),
    SUBSCRIPTIONS("subscriptions", ".favorites", "favourites"),
    WEARABLE("wearable", ".wearable", "wearable"),
    HISTORY("history", ".history", "history"),
    WIDGET("widget", ".widget", "widget"),
    PRICE_CALENDAR("price_calendar", ".calendar", "price calendar"),
    URL("url", ".url", "search"),
    DIRECT_FLIGHTS_CARD("direct_flights_card", ".direct_flights_card", "results"),
    SHORTCUT("shortcut", ".shortcut", "shortcut");

    companion object {
        /**
         * Process-wide holder, null until some code assigns it, and exposed to Java as a plain
         * static field.
         */
        @JvmField
        var lastSearchSource: SearchSource? = null
    }
}
