/*
 * Diff callback for the directions list that compares rows on two levels. areItemsTheSame decides
 * whether two rows are the same entry. areContentsTheSame, which DiffUtil asks only for matched
 * pairs, decides whether a row needs rebinding. Directions are keyed by searchParamsHash plus
 * isOriginDateNotPassed, and their content check also compares the new-price and removing flags.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.directions

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.screen.common.model.ListItem
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionListItem
import ru.cyvatix.screen.subscriptions.model.legacy.OutdatedDirectionHeaderItem

internal class DirectionsDiffUtilCallback(private val oldList: List<ListItem>,
                                     private val newList: List<ListItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Rows of different concrete classes are never the same entry, for example a header and a
        // direction at the same position.
        if (old::class != new::class) return false
        return areItemsEquals(old, new)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return areItemsContentEquals(old, new)
    }

    fun areItemsEquals(oldItem: ListItem, newItem: ListItem) =
        when {
            oldItem is DirectionListItem && newItem is DirectionListItem -> {
                val oldDirection: DirectionSubscriptionDBModel = oldItem.direction
                val newDirection: DirectionSubscriptionDBModel = newItem.direction
                // Because the origin-date flag is part of identity, a direction whose origin date
                // passes is reported as removed and reinserted rather than changed.
                oldDirection.searchParamsHash == newDirection.searchParamsHash
                    && oldDirection.isOriginDateNotPassed == newDirection.isOriginDateNotPassed
            }
            // Any two outdated-header items match, so that row is treated as one persistent entry.
            oldItem is OutdatedDirectionHeaderItem && newItem is OutdatedDirectionHeaderItem -> true
            else -> oldItem == newItem
        }

    fun areItemsContentEquals(oldItem: ListItem, newItem: ListItem) =
        when {
            oldItem is DirectionListItem && newItem is DirectionListItem -> {
                val oldDirection: DirectionSubscriptionDBModel = oldItem.direction
                val newDirection: DirectionSubscriptionDBModel = newItem.direction
                // Beyond the identity fields, a change in isNewPriceReceived or isRemoving makes
                // DiffUtil rebind the row.
                oldDirection.searchParamsHash == newDirection.searchParamsHash
                    && oldDirection.isOriginDateNotPassed == newDirection.isOriginDateNotPassed
                    && oldDirection.isNewPriceReceived == newDirection.isNewPriceReceived
                    && oldDirection.isRemoving == newDirection.isRemoving
            }
            oldItem is OutdatedDirectionHeaderItem && newItem is OutdatedDirectionHeaderItem -> true
            else -> oldItem == newItem
        }
}
