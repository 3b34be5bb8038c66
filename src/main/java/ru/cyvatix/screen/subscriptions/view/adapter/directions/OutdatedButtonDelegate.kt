/*
 * Renders the header row for OutdatedDirectionHeaderItem entries in a ListItem list as a
 * RecyclerView adapter delegate. isForViewType selects this delegate by item type,
 * onCreateViewHolder inflates the header layout, and onBindViewHolder hands the item to the
 * holder. The holder sets the expand icon from isExpanded. A tap flips the icon and posts
 * ShowOutdatedButtonClickedEvent on the shared bus. The item's isExpanded is not changed here, so
 * the next bind puts the icon back to whatever the item holds.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.directions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.zagum.expandicon.ExpandIconView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.subscriptions.ShowOutdatedButtonClickedEvent
import ru.cyvatix.screen.common.model.ListItem
import ru.cyvatix.screen.subscriptions.model.legacy.OutdatedDirectionHeaderItem

class OutdatedButtonDelegate(var sortingType: Int) : AbsListItemAdapterDelegate<OutdatedDirectionHeaderItem, ListItem, OutdatedButtonDelegate.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_outdated_directions_header, parent, false)
        return ItemViewHolder(itemView)
    }

    public override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is OutdatedDirectionHeaderItem
    }

    public override fun onBindViewHolder(item: OutdatedDirectionHeaderItem, viewHolder: ItemViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: OutdatedDirectionHeaderItem) {
            // Passing false applies the state without animation, so a recycled or rebound row
            // shows the right state at once.
            itemView.findViewById<ExpandIconView>(R.id.ivExpandIcon).setState(getExpandState(item.isExpanded), false)
            // Set again on every bind, replacing the previous listener; it does not capture the
            // item.
            itemView.setOnClickListener {
                // Toggles the icon with animation right away, before any listener reacts to the
                // event.
                itemView.findViewById<ExpandIconView>(R.id.ivExpandIcon).switchState()
                BusProvider.getInstance().post(ShowOutdatedButtonClickedEvent())
            }
        }

        // Expand icon state: 1 when expanded, 0 otherwise
        fun getExpandState(expanded: Boolean): Int {
            return if (expanded) {
                1
            } else {
                0
            }
        }
    }
}
