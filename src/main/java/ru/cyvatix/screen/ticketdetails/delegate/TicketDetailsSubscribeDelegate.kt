/*
 * Renders the subscription card for a TicketDetailsSubscribeItem, switching between a progress bar
 * and the subscribe button by the item's SubscribeButtonState. bind sets the description text, the
 * visibility of both views, and the button's text and click listener on every call, so a reused
 * holder fully takes on the new state.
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
import ru.cyvatix.base.R
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSubscribeItem
import ru.cyvatix.utils.Hacks

/**
 * The price subscription card: a progress mark while the request runs, otherwise the button
 * that subscribes or shows the ticket as followed.
 */
class TicketDetailsSubscribeDelegate(
    private val listener: TicketDetailsSubscribeItemListener
) : AbsListItemAdapterDelegate<TicketDetailsSubscribeItem, TicketDetailsItem, TicketDetailsSubscribeDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_subscribe_view, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsSubscribeItem

    override fun onBindViewHolder(item: TicketDetailsSubscribeItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TicketDetailsSubscribeItem) {
            // HIDDEN hides the whole card rather than a single view; the child views below are
            // still updated in that state.
            itemView.isVisible = item.state != SubscribeButtonState.HIDDEN
            itemView.findViewById<TextView>(R.id.tvSubscribeDescription)
                .setText(SubscriptionResourcesProvider.ticketSubscribeDescriptionText)
            // The progress bar and the button are set as exact opposites, so exactly one of them
            // shows whenever the card is visible.
            val inProgress = item.state == SubscribeButtonState.PROGRESS
            itemView.findViewById<ProgressBar>(R.id.subscribeProgress).isVisible = inProgress
            itemView.findViewById<Button>(R.id.btnSubscribe).apply {
                isVisible = !inProgress
                // SUBSCRIBED gets the subscribed text, and every other state gets the subscribe
                // text.
                setText(
                    if (item.state == SubscribeButtonState.SUBSCRIBED) SubscriptionResourcesProvider.ticketSubscribedText
                    else SubscriptionResourcesProvider.ticketSubscribeText
                )
                // A click on a subscribed button also calls onSubscribeClicked; what it means in
                // that state is left to the listener. Clicks pass only when
                // Hacks.needToPreventDoubleClick() returns false.
                setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener.onSubscribeClicked() }
            }
        }
    }

    interface TicketDetailsSubscribeItemListener {
        fun onSubscribeClicked()
    }
}
