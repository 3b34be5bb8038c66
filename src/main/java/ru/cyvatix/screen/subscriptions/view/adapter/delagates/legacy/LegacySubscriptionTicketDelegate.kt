/*
 * Adapter delegate for the TicketSubscriptionViewModel rows of the legacy tickets screen. It
 * inflates the legacy ticket card and, on each bind, fills it from the item. A tap then sends
 * TicketSubscriptionClicked with the ticket's hash through the shared relay. The presenter looks
 * that hash up among the direction's tickets, reports the tap, and opens the ticket details.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionViewModel
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionViewLegacy
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.utils.Hacks

/**
 * A saved ticket on the legacy screen; a tap opens its details.
 */
class LegacySubscriptionTicketDelegate(
    private val viewActions: PublishRelay<ViewAction>
) : AbsListItemAdapterDelegate<TicketSubscriptionViewModel, SubscriptionItem, LegacySubscriptionTicketDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_ticket_subscription_item_legacy, parent, false))

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int) =
        item is TicketSubscriptionViewModel

    /**
     * Payloads are ignored, so every change rebinds the whole card.
     */
    override fun onBindViewHolder(item: TicketSubscriptionViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Inner, so the holder can reach the delegate's viewActions relay.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: TicketSubscriptionViewModel) {
            // The layout's root is the legacy ticket card.
            (itemView as TicketSubscriptionViewLegacy).setData(item)
            // The listener is replaced on each bind, so a recycled card always reports the ticket
            // it now shows.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) viewActions.accept(ViewAction.TicketSubscriptionClicked(item.ticketHash))
            }
        }
    }
}
