/*
 * Price history for a route, with origin, destination, dates, search kind, current price and price
 * points; items match by type.
 */
package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.api.subscriptions.objects.PriceGraphItem
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

data class PriceHistoryViewModel(
        val origin: String,
        val destination: String,
        private val dates: String,
        val isSimpleSearch: Boolean,
        private val currentPrice: Long,
        val prices: List<PriceGraphItem>
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is PriceHistoryViewModel
    }

    /**
     * Data-class equality also covers the private dates and currentPrice, so a change in either
     * makes the content differ.
     */
    override fun isSameContent(item: SubscriptionItem): Boolean {
        return this == item
    }
}
