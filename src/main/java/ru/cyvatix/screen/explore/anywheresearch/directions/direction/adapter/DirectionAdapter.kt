/*
 * Shows the mixed direction screen list. The list holds headers, direction info, price and date
 * buttons, blog articles, dividers, progress, direction rows and a subscribe row, each drawn by
 * its own delegate. Most delegates get the shared viewActions relay for user actions. setItems
 * diffs the current list against the new one with DiffCallback, stores the new list, then sends
 * the row-level changes to RecyclerView. Rows are paired by class, and their contents are compared
 * with a rule chosen per item type.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay

import ru.cyvatix.screen.explore.anywheresearch.directions.adapter.AnywhereBestDirectionHeaderAdapterDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.adapter.AnywhereDirectionItemAdapterDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.adapter.AnywhereDirectionsHeaderAdapterDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.AllPricesButtonDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.BlogArticlesDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.DatesSelectionButtonDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.DirectionAdapterSubscribeDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.DirectionInfoDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.DividerDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.ProgressDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AllPricesListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionInfoListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionSubscribeListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

class DirectionAdapter(viewActions: PublishRelay<Any>) : ListDelegationAdapter<List<AnywhereDirectionListItem>>() {

    init {
        // Each addDelegate takes the next view-type number in call order, and for each item the
        // manager uses the first registered delegate that accepts it.
        with(delegatesManager) {
            addDelegate(AnywhereBestDirectionHeaderAdapterDelegate())
            addDelegate(
                DirectionInfoDelegate(
                    viewActions = viewActions
                )
            )
            addDelegate(AllPricesButtonDelegate(viewActions))
            addDelegate(DatesSelectionButtonDelegate(viewActions))
            addDelegate(BlogArticlesDelegate(viewActions))
            addDelegate(DividerDelegate())
            addDelegate(ProgressDelegate())
            addDelegate(AnywhereDirectionsHeaderAdapterDelegate())
            addDelegate(AnywhereDirectionItemAdapterDelegate(viewActions))
            addDelegate(DirectionAdapterSubscribeDelegate(viewActions))
        }
        // Starting with an empty list lets the first setItems diff against zero items, so every
        // new row is reported as an insert.
        this.items = mutableListOf()
    }

    override fun setItems(newItems: List<AnywhereDirectionListItem>) {
        // The diff must run before super.setItems replaces this.items, because the callback reads
        // the old list. Move detection is off, so a reordered row appears as a removal plus an
        // insertion.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, newItems), false)
        super.setItems(newItems)
        // Updates go out after the new list is stored, so the rebinds that RecyclerView triggers
        // read the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class DiffCallback(
        var oldList: List<AnywhereDirectionListItem>,
        var newList: List<AnywhereDirectionListItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Only the class is compared. Any two DirectionInfoListItem rows pair up whatever
            // their data, so a list with one item per type updates rows in place instead of
            // removing and re-inserting them.
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = when {
            // Only enabled is compared. For example, old enabled true against new enabled false
            // gives false and the button rebinds, while a change to any other field leaves the row
            // as it was.
            oldList[oldItemPosition] is AllPricesListItem && newList[newItemPosition] is AllPricesListItem -> {
                (oldList[oldItemPosition] as AllPricesListItem).enabled == (newList[newItemPosition] as AllPricesListItem).enabled
            }

            // A row rebinds only when the loading flag or the direction differs. Other fields of
            // the item do not trigger a rebind.
            oldList[oldItemPosition] is DirectionInfoListItem && newList[newItemPosition] is DirectionInfoListItem -> {
                (oldList[oldItemPosition] as DirectionInfoListItem).isLoading == (newList[newItemPosition] as DirectionInfoListItem).isLoading
                        && (oldList[oldItemPosition] as DirectionInfoListItem).direction == (newList[newItemPosition] as DirectionInfoListItem).direction
            }

            // The subscribe item is always treated as changed
            oldList[oldItemPosition] is DirectionSubscribeListItem && newList[newItemPosition] is DirectionSubscribeListItem -> {
                // Because the answer is false, each setItems that keeps this row dispatches a
                // change for it, carrying the payload from getChangePayload.
                false
            }

            else -> {
                // Other item types are compared by equality, so a change to their data rebinds
                // the row.
                oldList[oldItemPosition] == newList[newItemPosition]
            }
        }

        /**
         * DiffUtil asks for this only for pairs with the same class whose contents differ. The
         * payload handed to onBindViewHolder is the whole new item, not a description of what
         * changed.
         */
        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = newList[newItemPosition]

    }

}
