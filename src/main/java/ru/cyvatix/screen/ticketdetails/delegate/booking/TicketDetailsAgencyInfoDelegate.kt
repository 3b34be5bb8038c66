/*
 * Renders an agency's contact card from a TicketDetailsAgencyInfoItem. bind sets the name, the
 * working hours and the site button, then rebuilds the phone and e-mail lists through fill. fill
 * turns each string into its own clickable row, and every tap goes to the listener with the value
 * of that row.
 */
package ru.cyvatix.screen.ticketdetails.delegate.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAgencyInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * Contacts of the agency that sold a booked ticket: site, working hours, and one row for each
 * phone and e-mail.
 */
class TicketDetailsAgencyInfoDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<TicketDetailsAgencyInfoItem, TicketDetailsItem, TicketDetailsAgencyInfoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_agency_info_view, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsAgencyInfoItem

    override fun onBindViewHolder(item: TicketDetailsAgencyInfoItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TicketDetailsAgencyInfoItem) {
            itemView.findViewById<TextView>(R.id.tvAgencyName).text = item.agencyName
            itemView.findViewById<TextView>(R.id.tvWorkingHours).apply {
                // Null working hours hide the label and clear its text, so a reused holder shows
                // none from the previous item.
                isVisible = item.workingHours != null
                text = item.workingHours
            }
            itemView.findViewById<Button>(R.id.btnAgencySite).apply {
                isVisible = item.siteUrl != null
                // The click checks the URL again, and a null agency name reaches the listener as
                // an empty string.
                setOnClickListener { item.siteUrl?.let { listener.onAgencySiteButtonClick(it, item.agencyName.orEmpty()) } }
            }
            // A null list counts as empty, so the container is cleared and left with no rows.
            fill(itemView.findViewById(R.id.llPhones), item.phones.orEmpty()) { listener.onPhoneButtonClick(it) }
            fill(itemView.findViewById(R.id.llEmails), item.emails.orEmpty()) { listener.onEmailButtonClick(it) }
        }

        /**
         * Clears the container, then adds one TextView per value in list order. Each row's
         * listener captures its own value, so tapping the second of two phones passes the second
         * number. Duplicate values give duplicate rows.
         */
        private fun fill(container: LinearLayout, values: List<String>, onClick: (String) -> Unit) {
            container.removeAllViews()
            values.forEach { value ->
                container.addView(TextView(container.context).apply {
                    text = value
                    setOnClickListener { onClick(value) }
                })
            }
        }
    }

    interface Listener {
        fun onAgencySiteButtonClick(url: String, agencyName: String)
        fun onPhoneButtonClick(number: String)
        fun onEmailButtonClick(email: String)
    }
}
