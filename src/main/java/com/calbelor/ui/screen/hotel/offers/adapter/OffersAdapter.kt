/*
 * Renders offers list items through per-type delegates that all share one action relay, and
 * applies each new list by diffing it against the previous one.
 */
package com.calbelor.ui.screen.hotel.offers.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.jakewharton.rxrelay2.PublishRelay

class OffersAdapter(private val uiActions: PublishRelay<OffersUiAction>) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(OffersDelegates.RoomHeaderDelegate(uiActions))
        delegatesManager.addDelegate(OffersDelegates.OfferDelegate(uiActions))
        delegatesManager.addDelegate(OffersDelegates.RoomFooterDelegate(uiActions))
        delegatesManager.addDelegate(OffersDelegates.ToughFiltersDelegate(uiActions))
    }

    /**
     * Reports zero before any list has been set, because items starts out null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    fun setData(items: List<ListItem>) {
        // Captured before setItems replaces the list, so the diff compares the old list with the
        // new one.
        val oldList = this.items ?: emptyList()
        setItems(items)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = items.size
            // Identity and content both use equals, so an item whose fields changed counts as one
            // removal plus one insertion rather than an in-place change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == items[newItemPosition]
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == items[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

}
