/*
 * Holds the server message and item info returned for a newly created subscription.
 */
package ru.cyvatix.api.subscriptions.objects.response

import ru.cyvatix.api.subscriptions.objects.ItemInfoApiModel

data class ItemSubscriptionCreatedResponse(
    val message: String,
    val info: ItemInfoApiModel
)
