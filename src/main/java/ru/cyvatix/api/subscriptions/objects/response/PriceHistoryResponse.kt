/*
 * Wraps dated prices as PriceGraphItem points, and each value stays mutable after parsing.
 */
package ru.cyvatix.api.subscriptions.objects.response

import ru.cyvatix.api.subscriptions.objects.PriceGraphItem

data class PriceHistoryResponse(
    val prices: List<Price>
) {
    data class Price(
        override val date: String,
        override var value: Long
    ) : PriceGraphItem
}
