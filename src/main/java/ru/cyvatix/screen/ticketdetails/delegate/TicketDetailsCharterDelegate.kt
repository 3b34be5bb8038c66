/*
 * Renders the charter marker row for a TicketDetailsCharterItem. The item carries no data, so
 * binding only attaches the click that calls the listener's onCharterClicked.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsCharterItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * Marks a charter ticket; a tap opens the charter explanation.
 */
class TicketDetailsCharterDelegate(
    private val listener: TicketDetailsCharterItemListener
) : AbsListItemAdapterDelegate<TicketDetailsCharterItem, TicketDetailsItem, TicketDetailsCharterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_charter_view, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsCharterItem

    override fun onBindViewHolder(item: TicketDetailsCharterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // The listener goes on the charterView child inside the row, not on the row itself, so
        // taps outside that child do nothing. It is set again on every bind because holders are
        // reused.
        viewHolder.itemView.findViewById<View>(R.id.charterView).setOnClickListener { listener.onCharterClicked() }
    }

    /**
     * Holds no fields, since nothing in the row changes from one item to the next.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface TicketDetailsCharterItemListener {
        fun onCharterClicked()
    }
}
