/*
 * Adapter delegate that renders a TicketDetailsBeforeBuyItem as one block of text. Each Info value
 * in the item's segments maps to a string resource, and bind joins them into the baggage_info view
 * of ticket_before_buy_view, which the holder reaches through Kotlin Android Extensions synthetic
 * properties.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_before_buy_view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.AIRCRAFT
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.BAGGAGE
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.BAGGAGE_ADDITIONAL
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.BASIC
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsBeforeBuyDelegate : AbsListItemAdapterDelegate<TicketDetailsBeforeBuyItem, TicketDetailsItem, TicketDetailsBeforeBuyDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.ticket_before_buy_view, parent, false) as View
        )
    }

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int) =
        item is TicketDetailsBeforeBuyItem

    override fun onBindViewHolder(item: TicketDetailsBeforeBuyItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Implementing LayoutContainer with containerView set to itemView is what lets the synthetic
     * baggage_info lookup resolve against this holder's view.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View? = itemView

        val context = itemView.context

        fun bind(item: TicketDetailsBeforeBuyItem) {
            // Paragraphs follow segments order with a blank line between them, e.g. [BAGGAGE,
            // AIRCRAFT] gives the baggage text, an empty line, then the aircraft text; empty
            // segments clear the text.
            baggage_info.text = item.segments.joinToString("\n\n") {
                // This when is the lambda's result, so it must cover every Info value; a new value
                // will not compile until it gets a branch here.
                when (it) {
                    // The basic text is formatted with the app's own label, read from the package
                    // manager.
                    BASIC -> context.getString(R.string.ticket_before_buy_info_basic, context.packageManager.getApplicationLabel(context.applicationInfo).toString())
                    BAGGAGE -> context.getString(R.string.ticket_before_buy_info_baggage)
                    BAGGAGE_ADDITIONAL -> context.getString(R.string.ticket_before_buy_info_baggage_additional)
                    AIRCRAFT -> context.getString(R.string.ticket_before_buy_info_aircraft)
                }
            }
        }
    }
}
