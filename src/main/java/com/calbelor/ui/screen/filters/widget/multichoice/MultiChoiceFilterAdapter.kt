/*
 * Holds the rows of a multi-choice filter list, which mix group entries and checkable items, and
 * picks a delegate for each row by its model type. Each new list redraws everything.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.jakewharton.rxrelay2.PublishRelay

class MultiChoiceFilterAdapter(
    itemClickActions: PublishRelay<MultiChoiceItemView.OnItemClick>
) : ListDelegationAdapter<List<Any>>() {

    init {
        setHasStableIds(true)
        delegatesManager.addDelegate(
            MultiChoiceFilterDelegate.MultiChoiceFilterItemDelegate(itemClickActions)
        )
        delegatesManager.addDelegate(
            MultiChoiceFilterDelegate.MultiChoiceFilterGroupDelegate()
        )
        items = emptyList()
    }

    override fun setItems(items: List<Any>) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Ids come from each row's hashCode. Item hashes leave out the checked flag, so toggling a
     * checkbox keeps the row's id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }
}
