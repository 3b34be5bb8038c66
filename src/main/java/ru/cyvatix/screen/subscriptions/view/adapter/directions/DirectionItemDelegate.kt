/*
 * Adapter delegate for DirectionListItem rows. Each one is bound into a DirectionView together
 * with the delegate's current sorting type. Taps and remove clicks are posted on the BusProvider
 * event bus as events that carry the direction, not sent through a relay. sortingType is shared by
 * all rows, and each row reads it only when it is bound.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.directions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.DirectionClickedEvent
import ru.cyvatix.otto_events.DirectionRemoveClickedEvent
import ru.cyvatix.screen.common.model.ListItem
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionListItem
import ru.cyvatix.screen.subscriptions.view.DirectionView
import ru.cyvatix.utils.Hacks

/**
 * One subscribed direction. A tap opens its tickets and the remove button asks to unsubscribe;
 * both go to the presenter over the event bus, as the outdated row's toggle does.
 */
class DirectionItemDelegate(private var sortingType: Int) :
    AbsListItemAdapterDelegate<DirectionListItem, ListItem, DirectionItemDelegate.ItemViewHolder>() {

    /**
     * This only stores the new value. Rows already on screen keep the old sorting until the
     * adapter rebinds them.
     */
    fun setSortingType(sortingType: Int) {
        this.sortingType = sortingType
    }

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.direction_item_view, parent, false) as DirectionView)

    /**
     * This type check is what routes the row to this delegate among the adapter's others.
     */
    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean = item is DirectionListItem

    override fun onBindViewHolder(item: DirectionListItem, viewHolder: ItemViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Inner, so bind reads the delegate's current sortingType.
     */
    inner class ItemViewHolder(private val view: DirectionView) : RecyclerView.ViewHolder(view) {
        fun bind(item: DirectionListItem) {
            view.setData(item.direction, sortingType)
            view.setOnClickListener {
                // Rapid repeated taps post only one DirectionClickedEvent.
                if (!Hacks.needToPreventDoubleClick()) BusProvider.getInstance().post(DirectionClickedEvent(item.direction))
            }
            view.setOnRemoveClickListener {
                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // the row's current place. RecyclerView gives NO_POSITION (-1) when that place is
                // not known.
                BusProvider.getInstance().post(DirectionRemoveClickedEvent(item.direction, adapterPosition))
            }
        }
    }
}
