/*
 * Holds the route segments, passenger count and price points for one direction; any other instance
 * of this type is the same item, and content matches on full data-class equality.
 */
package ru.cyvatix.screen.subscriptions.model

import ru.cyvatix.api.subscriptions.objects.PriceGraphItem
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment

data class DirectionInfoPriceViewModel(
        val segments: List<OpenJawViewSegment>,
        val passengersCount: Int,
        val prices: List<PriceGraphItem>
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is DirectionInfoPriceViewModel
    }

    override fun isSameContent(item: SubscriptionItem): Boolean {
        return this == item
    }
}
