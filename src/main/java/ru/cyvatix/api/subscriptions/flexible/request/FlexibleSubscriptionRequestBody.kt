/*
 * Wraps flexible subscription parameters with token and marker strings, and Gson writes the
 * parameters under the flexible_subscription key.
 */
package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

data class FlexibleSubscriptionRequestBody(
        val token: String,
        val marker: String,
        @SerializedName("flexible_subscription")
        val params: FlexibleSubscriptionParams)
