/*
 * Tells DiffUtil how two snapshots of filter list items differ, so that the list updates only the
 * rows that changed.
 */
package ru.cyvatix.screen.filters.ui

import androidx.recyclerview.widget.DiffUtil

class FiltersDiffCallback(
        private var oldList: List<FiltersListItem>,
        private var newList: List<FiltersListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // Identity is decided by item class alone, so items of the same class at the two positions
        // count as one item and are then compared by content.
        return oldList[oldPos].javaClass == newList[newPos].javaClass
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos] == newList[newPos]

}
