/*
 * Adapter delegate for the ticket summary row. It formats the total price, builds one
 * AssistedSegmentView per segment model inside a LinearLayout, and makes the whole row open the
 * ticket's details through the listener. The segment views are rebuilt from scratch on each bind
 * rather than reused.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedSegmentView
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel
import ru.cyvatix.utils.PriceUtil

/** The ticket's segments and total price; a tap opens the ticket's details. */
class AssistedTicketInfoDelegate(private val listener: AssistedTicketInfoListener) :
    AbsListItemAdapterDelegate<AssistedTicketViewModel, AssistedBookingFirstStepItem, AssistedTicketInfoDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedTicketViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_ticket_info, parent, false))

    override fun onBindViewHolder(item: AssistedTicketViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.tvTicketPrice).text =
                PriceUtil.formatPrice(item.price, true, item.currency, emptyList())
            val segments = findViewById<LinearLayout>(R.id.llSegments)
            // Cleared first because holders are recycled; otherwise a rebind would append segments
            // after the ones already shown.
            segments.removeAllViews()
            item.segmentViewModels.forEach { segment ->
                val view = LayoutInflater.from(context).inflate(R.layout.view_assisted_segment, segments, false) as AssistedSegmentView
                // Each segment view is inflated with the container as parent but not attached, so
                // it gets LinearLayout params. It is added to the container before setData fills
                // it.
                segments.addView(view)
                view.setData(segment)
            }
            // The listener is on the row itself, so a tap anywhere on it opens the details, unless
            // a child view handles the click.
            setOnClickListener { listener.ticketInfoClicked() }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface AssistedTicketInfoListener {
        fun ticketInfoClicked()
    }
}
