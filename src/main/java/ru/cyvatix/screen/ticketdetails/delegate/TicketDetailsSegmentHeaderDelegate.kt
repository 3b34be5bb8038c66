/*
 * Renders a segment header row in the ticket details list. The delegate claims only segment header
 * items and inflates the header layout for them. Its view holder fills an origin-to-destination
 * title and shows a formatted duration line only when the duration is positive.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentHeaderItem
import ru.cyvatix.utils.StringUtils

class TicketDetailsSegmentHeaderDelegate : AbsListItemAdapterDelegate<TicketDetailsSegmentHeaderItem, TicketDetailsItem, TicketDetailsSegmentHeaderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.ticket_details_segment_header_view, parent, false))
    }

    /**
     * Matching on the item's type alone leaves the other TicketDetailsItem kinds to other
     * delegates in the same adapter; the list and position are not used.
     */
    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
            item is TicketDetailsSegmentHeaderItem

    override fun onBindViewHolder(item: TicketDetailsSegmentHeaderItem, viewHolder: ViewHolder, payloads: MutableList<Any?>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View = itemView
        val context: Context = itemView.context

        fun bind(item: TicketDetailsSegmentHeaderItem) {
            containerView.findViewById<TextView>(R.id.tvCitiesHeader).text =
                    context.getString(R.string.range_template, item.origin, item.destination)
            // A duration of zero or less hides the line with GONE, so it takes no space. Setting
            // visibility on every bind stops a recycled holder from keeping an earlier item's
            // duration on screen.
            if (item.duration > 0) {
                containerView.findViewById<TextView>(R.id.tvDurationHeader).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.tvDurationHeader).text =
                        StringUtils.getDurationString(context, item.duration.toLong())
            } else {
                containerView.findViewById<TextView>(R.id.tvDurationHeader).visibility = View.GONE
            }
        }
    }
}
