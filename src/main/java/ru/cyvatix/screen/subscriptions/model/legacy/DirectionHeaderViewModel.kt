/*
 * Header state for a direction: price, optional delta, passenger count, several notification and
 * status flags, and whether ticket subscriptions exist; items match by type.
 */
package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

data class DirectionHeaderViewModel(
        val price: Long,
        val delta: Long?,
        val passengersCount: Int,
        val notificationRequired: Boolean,
        val ticketSubscriptionNotificationRequired: Boolean,
        val showOutdatedMessage: Boolean,
        val updating: Boolean,
        val hasTicketSubscriptions: Boolean
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is DirectionHeaderViewModel
    }

    /**
     * Content compares all eight fields through data-class equality, so a null delta and a zero
     * delta make the content differ.
     */
    override fun isSameContent(item: SubscriptionItem): Boolean {
        return item is DirectionHeaderViewModel &&
                this == item
    }
}
