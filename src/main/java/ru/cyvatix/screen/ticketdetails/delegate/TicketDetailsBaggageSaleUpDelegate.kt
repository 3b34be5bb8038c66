/*
 * Renders the baggage offer row for a TicketDetailsBaggageSaleUpItem: a title with the extra cost,
 * a line with the agency and baggage, and a buy button carrying the full price. bind looks each
 * view up again on every call and replaces the button's click listener, so a reused holder never
 * keeps the previous item's keys.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageSaleUpItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * Offers the same ticket with baggage at another agency; buying goes straight to that agency's
 * terms.
 */
class TicketDetailsBaggageSaleUpDelegate(
    private val listener: TicketDetailsBaggageSaleUpItemListener
) : AbsListItemAdapterDelegate<TicketDetailsBaggageSaleUpItem, TicketDetailsItem, TicketDetailsBaggageSaleUpDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_baggage_sale_up_item, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsBaggageSaleUpItem

    override fun onBindViewHolder(item: TicketDetailsBaggageSaleUpItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TicketDetailsBaggageSaleUpItem) {
            val context = itemView.context
            // The title shows priceDelta, the difference rather than the full price, formatted
            // with the passenger count in the same way as the button's price.
            itemView.findViewById<TextView>(R.id.tvBaggageTitle).text = context.getString(
                R.string.ticket_details_baggage_sale_up,
                PriceUtil.formatPriceWithCurrency(item.priceDelta, item.passengersCount)
            )
            // Null parts are dropped before joining, so with no agency name the line is just the
            // baggage info with no leading separator, and with both null it is empty.
            itemView.findViewById<TextView>(R.id.tvBaggage).text =
                listOfNotNull(item.agencyName, item.baggageDescription.baggageInfo).joinToString(" · ")
            itemView.findViewById<Button>(R.id.btnBaggage).apply {
                text = PriceUtil.formatPriceWithCurrency(item.price, item.passengersCount)
                setOnClickListener {
                    // The item's gateKey and termsKey go to the listener together, and only when
                    // Hacks.needToPreventDoubleClick() returns false.
                    if (!Hacks.needToPreventDoubleClick()) listener.onBuyButtonClicked(item.gateKey, item.termsKey)
                }
            }
        }
    }

    interface TicketDetailsBaggageSaleUpItemListener {
        fun onBuyButtonClicked(gateKey: String, termsKey: String)
    }
}
