/*
 * Describes outdated tickets with a last update time, an updating flag and a private count; items
 * match by type, and content matches by equality of all three values.
 */
package ru.cyvatix.screen.subscriptions.model

data class OutdatedTicketsViewModel(
        val lastUpdate: Long,
        val isUpdating: Boolean,
        private val ticketsCount: Int
) : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is OutdatedTicketsViewModel
    }

    override fun isSameContent(item: SubscriptionItem): Boolean {
        return this == item
    }

    // The new item itself is used as the change payload
    override fun getChangePayload(item: SubscriptionItem): SubscriptionItem {
        return item
    }

    /**
     * True only for exactly one ticket: a count of 1 gives true, while 0 or 2 give false.
     */
    fun isSingleTicket(): Boolean = ticketsCount == 1
}
