/*
 * Renders the single expand/collapse button row of the journeys list and passes its clicks to a
 * callback. The arrow icon reflects whether the bound item is expanded.
 */
package ru.cyvatix.screen.journeys.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.zagum.expandicon.ExpandIconView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.synthetic.main.layout_outdated_directions_header.view.ivExpandIcon
import ru.cyvatix.base.R
import ru.cyvatix.screen.journeys.JourneysListItem
import ru.cyvatix.utils.Hacks

class OutdatedJourneyButtonDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<JourneysListItem.OutdatedButton, JourneysListItem, OutdatedJourneyButtonDelegate.ViewHolder>() {

    override fun isForViewType(item: JourneysListItem, items: List<JourneysListItem>, position: Int):
            Boolean = item is JourneysListItem.OutdatedButton

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_outdated_directions_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        item: JourneysListItem.OutdatedButton,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: JourneysListItem.OutdatedButton) {
            // The icon is set without animation from the item's state on every bind, so a recycled
            // view shows the current state rather than one left over from an earlier click.
            itemView.ivExpandIcon.setState(if (item.isExpanded) ExpandIconView.LESS else ExpandIconView.MORE, false)
            itemView.setOnClickListener {
                // Clicks that Hacks.needToPreventDoubleClick flags are ignored. Otherwise the
                // arrow flips at once and the callback is told, while the item itself is left
                // unchanged here.
                if (!Hacks.needToPreventDoubleClick()) {
                    itemView.ivExpandIcon.switchState()
                    callback.onExpandClick()
                }
            }
        }
    }

    interface Callback {
        fun onExpandClick()
    }
}
