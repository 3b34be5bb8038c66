/*
 * Bundles the getCalendarPrices arguments except the month list and the external-services flag;
 * being a data class, it compares by value.
 */
package ru.cyvatix.api.min_prices.`object`

data class PriceCalendarRequestParams(
    val origin: String,
    val destination: String,
    val affiliate: Boolean,
    val onlyDirect: Boolean,
    val tripClass: Int,
    val maxTripDuration: Int?,
    val minTripDuration: Int?,
    val oneWay: Boolean
)
