/*
 * A single shared instance with no data, so a type check identifies it and its content always
 * matches.
 */
package ru.cyvatix.screen.subscriptions.model

object SubscribeToTicketsViewModel : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is SubscribeToTicketsViewModel
    }

    override fun isSameContent(item: SubscriptionItem): Boolean {
        return true
    }
}
