/*
 * Gson model for one element of the list returned by getCalendarPrices, mapping each snake_case
 * JSON key to a property.
 */
package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

class PriceCalendarResponse(
    @SerializedName("actual")
    val actual: Boolean,
    @SerializedName("depart_date")
    val departDate: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("duration")
    val duration: Any,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("return_date")
    val returnDate: String?,
    @SerializedName("show_to_affiliates")
    val showToAffiliates: Boolean,
    @SerializedName("trip_class")
    val tripClass: Int,
    @SerializedName("value")
    val `value`: Double)
