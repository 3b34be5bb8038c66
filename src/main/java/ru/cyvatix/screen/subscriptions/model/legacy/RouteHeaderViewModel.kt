/*
 * Header for a route's segments; any other instance of this type is treated as the same item with
 * the same content, because the segments are never compared.
 */
package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

class RouteHeaderViewModel(
        val segments: List<OpenJawViewSegment>
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is RouteHeaderViewModel
    }

    override fun isSameContent(item: SubscriptionItem): Boolean {
        return item is RouteHeaderViewModel
    }
}
