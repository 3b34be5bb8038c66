/*
 * Diff callback that declares no old item the same as any new one, so DiffUtil reports every old
 * row as removed and every new row as inserted; for example, 3 old and 4 new items yield 3
 * removals and 4 insertions.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.directions

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.common.model.ListItem

internal class AllItemsChangedDiffUtil(private val oldList: List<ListItem>,
                                   private val newList: List<ListItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
