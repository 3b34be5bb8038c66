/*
 * Shows a header row followed by gate rows in a RecyclerView, with HeaderDelegate and
 * GateItemDelegate picking each row's layout. The fragment creates it with its starting items.
 * Each later gate list goes through updateData, which puts the header item in front and sends only
 * the changed rows to the RecyclerView.
 */
package com.calbelor.ui.screen.search.gates

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.calbelor.ui.screen.search.gates.item.GatesListItemDelegates.GateItemDelegate
import com.calbelor.ui.screen.search.gates.item.GatesListItemDelegates.HeaderDelegate

class GatesAdapter(context: Context, items: List<Any>) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.apply {
            addDelegate(HeaderDelegate())
            addDelegate(GateItemDelegate(context))
        }
        setItems(items)
    }

    fun updateData(gates: List<GateViewModel>) {
        // list with header
        val newItems = listOf(Unit) + gates
        // The old list must be kept before setItems replaces it; otherwise the diff would compare
        // the new list with itself and report no changes.
        val oldItems = items
        setItems(newItems)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = newItems.size

            // Both checks use the same equals test, so an item that differs from the old one at
            // its place is reported as removed and inserted, not as changed.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        }).dispatchUpdatesTo(this)
    }
}
