/*
 * Gson model of a flexible subscription. Unannotated fields use their own names as JSON keys, and
 * range may be null.
 */
package ru.cyvatix.api.subscriptions.flexible.`object`

import com.google.gson.annotations.SerializedName

data class FlexibleSubscription(
    val id: String,
    val origin: Iata,
    val destination: Iata,
    val months: List<Month>,
    @SerializedName("one_way") val oneWay: Boolean,
    @SerializedName("durations_range") val range: DurationRange?
)
