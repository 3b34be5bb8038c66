/*
 * Bundles currency rates keyed by string with the direction and flexible subscription lists, each
 * field read from the snake_case JSON key in its annotation.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.flexible.`object`.FlexibleSubscription

data class SubscriptionsApiModel(
    @SerializedName("currency_rates") val currencyRates: Map<String, Double>,
    @SerializedName("direction_subscriptions") val directionSubscriptions: List<ExtendedDirectionSubscriptionApiModel>,
    @SerializedName("flexible_subscriptions") val flexibleSubscriptions: List<FlexibleSubscription>
)
