/*
 * Renders the price row for a TicketDetailsPriceItem: the formatted price, the selling agency when
 * it is known, and the button that opens the other agencies. bind rewrites every view and click
 * listener on each call because holders are reused.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * The ticket's price and its agency. The agencies button shows only when more than one agency
 * sells the ticket.
 */
class TicketDetailsPriceDelegate(
    private val listener: TicketDetailsPriceItemListener
) : AbsListItemAdapterDelegate<TicketDetailsPriceItem, TicketDetailsItem, TicketDetailsPriceDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_price_view, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsPriceItem

    override fun onBindViewHolder(item: TicketDetailsPriceItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TicketDetailsPriceItem) {
            itemView.findViewById<TextView>(R.id.tvPrice).apply {
                text = PriceUtil.formatPriceWithCurrency(item.price, item.passengersCount)
                // The price is enabled only while it is actual and the ticket is still in the
                // results. While disabled, the view does not pass its clicks to onPriceClicked.
                isEnabled = item.isActual && !item.disappearedFromResults
                setOnClickListener { listener.onPriceClicked() }
            }
            itemView.findViewById<TextView>(R.id.tvAgency).apply {
                // A null agency hides the label and also clears its text, so a reused holder shows
                // no old agency name.
                isVisible = item.agency != null
                text = item.agency
            }
            itemView.findViewById<Button>(R.id.btnAgencies).apply {
                // Visible for any item not marked as single-agency; its clicks are passed on only
                // when Hacks.needToPreventDoubleClick() returns false.
                isVisible = !item.isSingleAgency
                setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener.onAgenciesButtonClicked() }
            }
        }
    }

    interface TicketDetailsPriceItemListener {
        fun onAgenciesButtonClicked()
        fun onPriceClicked()
    }
}
