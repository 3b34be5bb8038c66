/*
 * Signed request body for a direction subscription. The signature comes from the user token
 * through SignatureParams.
 */
package ru.cyvatix.api.subscriptions.params.subscribe

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.objects.BaseDirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.core.search.params.SearchParams

/**
 * Subscribes the user to the price of a search's direction, starting from minPrice.
 */
class DirectionSubscribeParams(
    val token: String,
    val marker: String,
    host: String,
    searchParams: SearchParams,
    minPrice: Long
) : SignatureParams(token) {
    /**
     * Built once at construction from the search params, then given the minimum price and host by
     * setUpPriceInfo.
     */
    @SerializedName("direction_subscription")
    val directionSubscription = BaseDirectionSubscriptionApiModel(searchParams).apply { setUpPriceInfo(minPrice, host) }
}
