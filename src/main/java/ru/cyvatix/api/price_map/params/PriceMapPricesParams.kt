/*
 * Immutable request parameters for price queries; only originIata and locale must be given, and
 * every other field defaults to false or null.
 */
package ru.cyvatix.api.price_map.params

data class PriceMapPricesParams(
    val originIata: String,
    val period: String? = null,
    val isWeekend: Boolean = false,
    val isDirect: Boolean = false,
    val isOneWay: Boolean = false,
    val locale: String,
    val minTripDurationInDays: Int? = null,
    val maxTripDurationInDays: Int? = null,
    val departDate: String? = null,
    val returnDate: String? = null,
    val visaRules: List<String>? = null,
    val months: List<String>? = null
)
