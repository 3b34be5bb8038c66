/*
 * Adapter delegate that renders a TicketDetailsAdditionalInfoItem as a list of hint rows.
 * onCreateViewHolder inflates ticket_tooltips_view once per holder, and each bind rebuilds the
 * rows from the item's hints, keeping only the layout's first child between binds.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticket.hints.TicketHintView
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.extentions.childViews

class TicketDetailsAdditionalInfoDelegate : AbsListItemAdapterDelegate<TicketDetailsAdditionalInfoItem, TicketDetailsItem, TicketDetailsAdditionalInfoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
        // parent still supplies its layout params.
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.ticket_tooltips_view, parent, false) as View
        )
    }

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int) =
        item is TicketDetailsAdditionalInfoItem

    override fun onBindViewHolder(item: TicketDetailsAdditionalInfoItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TicketDetailsAdditionalInfoItem) {
            // The root of ticket_tooltips_view has to be a ViewGroup, or this cast throws.
            val container = itemView as ViewGroup
            // Keep the first child and drop the views added by a previous bind
            container.childViews().forEachIndexed { index, view ->
                if (index > 0) container.removeView(view)
            }

            // Appends one TicketHintView per hint in list order after the first child, e.g. three
            // hints give four children; with no hints only the first child remains.
            item.hints.forEach { hint ->
                container.addView(TicketHintView.create(container).apply {
                    setText(hint.text)
                })
            }
        }
    }
}
