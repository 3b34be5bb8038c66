/*
 * Holds a direction's price, its delta, passenger count and notification flag; items match by type
 * alone, and content matches by equality of all four values.
 */
package ru.cyvatix.screen.subscriptions.model

data class DirectionNotificationsViewModel(
        val price: Long,
        val delta: Long,
        val passengersCount: Int,
        val notificationRequired: Boolean
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean = item is DirectionNotificationsViewModel

    override fun isSameContent(item: SubscriptionItem): Boolean = this == item
}
