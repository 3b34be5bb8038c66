/*
 * Wraps one notifications flag; items match by type, and content matches when the flag is equal.
 */
package ru.cyvatix.screen.subscriptions.model

data class TicketsNotificationsViewModel(
        val notificationsRequired: Boolean
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean = item is TicketsNotificationsViewModel

    override fun isSameContent(item: SubscriptionItem): Boolean = this == item
}
