/*
 * A DiffUtil callback over two snapshots of the list. It hands each comparison to the old item,
 * which decides identity, equal content and the partial-update payload.
 */
package ru.cyvatix.screen.subscriptions.view.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

/**
 * Items tell themselves whether they are the same row, whether it changed, and what payload the
 * change carries.
 */
class TicketSubscriptionsDiffUtil(
    private val oldList: List<SubscriptionItem>,
    private val newList: List<SubscriptionItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isSameItem(newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isSameContent(newList[newItemPosition])

    /**
     * DiffUtil asks for this only when the rows are the same item with changed content. A null
     * payload means the row is rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        oldList[oldItemPosition].getChangePayload(newList[newItemPosition])
}
