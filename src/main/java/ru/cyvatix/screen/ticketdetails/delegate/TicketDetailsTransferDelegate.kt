/*
 * Renders the transfer row between two flights from a TicketDetailsTransferItem and forwards hint
 * and hotel taps to the listener. Besides setting texts, bind subscribes to the item's
 * observeHotelsLoading() stream and lets its values drive the progress bar and the hotels button.
 * The holder keeps that subscription so the next bind can drop it.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.disposables.Disposable
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsTransferItem
import ru.cyvatix.utils.StringUtils

/**
 * The stop between two flights: its length and place, an airport change, the transfer hint and,
 * for a long stop, the hotels-nearby button with its loading state.
 */
class TicketDetailsTransferDelegate(
    private val listener: TicketDetailsTransferItemListener
) : AbsListItemAdapterDelegate<TicketDetailsTransferItem, TicketDetailsItem, TicketDetailsTransferDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_flight_transfer_item, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsTransferItem

    override fun onBindViewHolder(item: TicketDetailsTransferItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the subscription made by the last bind. It is disposed before a new one is made,
         * so a reused holder stops reacting to the previous item's loading stream.
         */
        private var loading: Disposable? = null

        fun bind(item: TicketDetailsTransferItem) = with(item) {
            val context = itemView.context
            // The place shown is the airport's short name, or its full name when the short name is
            // null.
            itemView.findViewById<TextView>(R.id.tvTransfer).text = context.getString(
                R.string.ticket_details_transfer,
                StringUtils.getDurationString(context, delay.toLong()),
                airportShortName ?: airportFullName
            )
            // The flag holds when both flights use the same airport.
            itemView.findViewById<TextView>(R.id.tvAirportChange).isVisible = !isTerminalChanged
            itemView.findViewById<TextView>(R.id.tvTransferHint).apply {
                isVisible = transferHint != null
                text = transferHint?.text
                // The click checks the hint again and passes the whole hint model, not just its
                // text.
                setOnClickListener { transferHint?.let { listener.onShowTooltipClicked(it) } }
            }
            val button = itemView.findViewById<Button>(R.id.btnSearchHotels)
            val progress = itemView.findViewById<ProgressBar>(R.id.hotelsProgressBar)
            // The hotels button shows only for a long stop. The progress bar follows the same
            // condition, so a short stop never shows loading even while hotels load.
            button.isVisible = isLongOnGround
            // The listener gets the whole item, so it can tell which transfer was tapped.
            button.setOnClickListener { listener.onFindHotelsNearbyClicked(item) }
            loading?.dispose()
            // Every emitted value updates both views. For a long stop, true shows the progress bar
            // and disables the button, and false hides the bar and enables the button again.
            loading = observeHotelsLoading().subscribe { isLoading ->
                progress.isVisible = isLongOnGround && isLoading
                button.isEnabled = !isLoading
            }
        }
    }

    interface TicketDetailsTransferItemListener {
        fun onShowTooltipClicked(hintModel: TransferHintModel)
        fun onFindHotelsNearbyClicked(item: TicketDetailsTransferItem)
    }
}
