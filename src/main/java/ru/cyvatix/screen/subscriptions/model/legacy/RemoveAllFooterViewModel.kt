/*
 * A footer singleton with no data; both the identity check and the content check reduce to whether
 * the other item is this type.
 */
package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

object RemoveAllFooterViewModel : SubscriptionItem {
    override fun isSameItem(item: SubscriptionItem): Boolean {
        return item is RemoveAllFooterViewModel
    }

    override fun isSameContent(item: SubscriptionItem): Boolean {
        return item is RemoveAllFooterViewModel
    }
}
