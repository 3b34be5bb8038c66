/*
 * Maps a dot-prefixed search source key to a statistics label; null and unknown keys fall back to
 * "search".
 */
package ru.cyvatix.statistics.converter

object SearchSourceConverter : Converter<String, String> {
    /**
     * Both .subscription and .favorites map to "favourites", so the label alone does not show
     * which key came in.
     */
    fun convert(input: String?) = when (input) {
        ".url" -> "url"
        ".shortcut" -> "shortcut"
        ".widget" -> "widget"
        ".history" -> "history"
        ".wearable" -> "wearable"
        ".subscription" -> "favourites"
        ".calendar" -> "calendar"
        ".bookings" -> "bookings"
        ".favorites" -> "favourites"
        ".pricemap" -> "pricemap"
        ".discover" -> "discovery"
        ".voice" -> "voice"
        ".direct_flights_card" -> "direct_flights_card"
        ".anywhere" -> "anywhere"
        else -> "search"
    }
}
