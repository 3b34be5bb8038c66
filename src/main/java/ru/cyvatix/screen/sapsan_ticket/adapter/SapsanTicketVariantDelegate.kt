/*
 * Binds SapsanVariantItem rows in a mixed TicketDetailsItem list: isForViewType picks these rows
 * by type, onCreateViewHolder inflates the row layout, and ViewHolder.bind fills duration, price,
 * times and selection state. Taps go through a double-click guard and then to the listener as the
 * row's variantHash, so the caller decides which variant becomes selected.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.sapsan_ticket.model.SapsanVariantItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * Renders SapsanVariantItem rows inside a TicketDetailsItem list. A tap reports the row's
 * variantHash to listener.
 */
class SapsanTicketVariantDelegate(
    val listener: SapsanVariantsListener
) : AbsListItemAdapterDelegate<SapsanVariantItem, TicketDetailsItem, SapsanTicketVariantDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.sapsan_variant_view_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only the item's type is checked; items and position are not used.
     */
    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean {
        return item is SapsanVariantItem
    }

    override fun onBindViewHolder(item: SapsanVariantItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SapsanVariantItem) {
            // The click listener is set again on every bind, because recycled holders must report
            // the hash of the item they now show.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    listener.onTicketSelected(item.variantHash)
                }
            }
            // duration / 60 and duration % 60 are the two numbers for the format string, e.g. 225
            // gives 3 and 45.
            itemView.findViewById<TextView>(R.id.durationTextView).text =
                String.format(
                    itemView.resources.getString(R.string.sapsan_duration_format),
                    item.duration / 60,
                    item.duration % 60
                )
            itemView.findViewById<TextView>(R.id.priceTextView).text = PriceUtil.formatPriceWithCurrency(item.totalPrice, item.passengersCount)
            itemView.findViewById<TextView>(R.id.timeTextView).text = itemView.context.getString(
                R.string.sapsan_departure_arrival_time,
                item.departureTime,
                item.arrivalTime
            )
            // Both the radio button and the row's selected state come from item.selected, so a
            // recycled row never keeps the previous item's check.
            itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = item.selected
            itemView.isSelected = item.selected
        }
    }

    /**
     * Implemented by SapsanDetailsListener, which also carries the flight-item callbacks.
     */
    interface SapsanVariantsListener {
        fun onTicketSelected(ticketHash: String)
    }
}
