/*
 * Models the reply to creating a flexible subscription: a message string plus an info object,
 * whose flexible_subscription key Gson maps into FlexibleSubscription.
 */
package ru.cyvatix.api.subscriptions.flexible.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.flexible.`object`.FlexibleSubscription

data class FlexibleSubscriptionCreatedResponse(
        val message: String,
        val info: Info) {
    data class Info(
            @SerializedName("flexible_subscription")
            val flexibleSubscription: FlexibleSubscription)
}
