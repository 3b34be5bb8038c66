/*
 * Renders an airline's contact card from a TicketDetailsAirlineInfoItem: a name line, plus buttons
 * for the site and the phone, each shown only when the item has that value. Taps on the buttons go
 * to the listener.
 */
package ru.cyvatix.screen.ticketdetails.delegate.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAirlineInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * Contacts of the airline of a booked flight: its site and phone.
 */
class TicketDetailsAirlineInfoDelegate(
    private val listener: TicketDetailsAirlinesInfoItemListener
) : AbsListItemAdapterDelegate<TicketDetailsAirlineInfoItem, TicketDetailsItem, TicketDetailsAirlineInfoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_airline_contacts, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsAirlineInfoItem

    override fun onBindViewHolder(item: TicketDetailsAirlineInfoItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TicketDetailsAirlineInfoItem) {
            // Nulls are dropped before joining, so a missing flight number leaves just the name,
            // and with both null the line is empty.
            itemView.findViewById<TextView>(R.id.tvAirlineName).text =
                listOfNotNull(item.name, item.flightNumber).joinToString(" ")
            itemView.findViewById<Button>(R.id.btnAirlineSite).apply {
                isVisible = item.siteUrl != null
                // The click checks the URL again, and a null airline name reaches the listener as
                // an empty string.
                setOnClickListener { item.siteUrl?.let { listener.onAirlineSiteButtonClick(it, item.name.orEmpty()) } }
            }
            itemView.findViewById<Button>(R.id.btnAirlinePhone).apply {
                isVisible = item.phone != null
                // The click checks the phone again and passes it on as stored, with no formatting
                // here.
                setOnClickListener { item.phone?.let { listener.onPhoneButtonClick(it) } }
            }
        }
    }

    interface TicketDetailsAirlinesInfoItemListener {
        fun onAirlineSiteButtonClick(url: String, airlineName: String)
        fun onPhoneButtonClick(number: String)
    }
}
