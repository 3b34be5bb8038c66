/*
 * Entries report whether they are the same item, whether they have the same content, and an
 * optional change payload that is null by default.
 */
package ru.cyvatix.screen.subscriptions.model

interface SubscriptionItem {
    fun isSameItem(item: SubscriptionItem): Boolean
    fun isSameContent(item: SubscriptionItem): Boolean
    fun getChangePayload(item: SubscriptionItem): Any? = null
}
