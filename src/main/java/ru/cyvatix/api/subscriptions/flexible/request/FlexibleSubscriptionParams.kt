/*
 * Describes the search criteria of a flexible subscription for Gson serialization, with
 * SerializedName mapping the camelCase properties to snake_case JSON keys.
 */
package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.flexible.`object`.DurationRange
import ru.cyvatix.api.subscriptions.flexible.`object`.Iata
import ru.cyvatix.api.subscriptions.flexible.`object`.Month

/**
 * The range is nullable, so a subscription may leave duration limits unset.
 */
data class FlexibleSubscriptionParams(
        val origin: Iata,
        val destination: Iata,
        val months: List<Month>,
        @SerializedName("one_way")
        val oneWay: Boolean,
        @SerializedName("durations_range")
        val range: DurationRange?)
