/*
 * Renders the row holding the subscribe and share buttons for a TicketDetailsAdditionalButtonsItem
 * and sends their clicks to the listener the delegate is built with. The adapter uses
 * isForViewType to pick this delegate, and onCreateViewHolder inflates the row once per holder.
 * onBindViewHolder hands every item to ViewHolder.bind, which resets visibility, enabled state,
 * text and click listeners each time, because a holder is reused for other items.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalButtonsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.Hacks

/**
 * The subscribe and share buttons under the ticket. Each shows only where its feature is available.
 */
class TicketDetailsAdditionalButtonsDelegate(
    private val listener: TicketDetailsAdditionalButtonsItemListener
) : AbsListItemAdapterDelegate<TicketDetailsAdditionalButtonsItem, TicketDetailsItem, TicketDetailsAdditionalButtonsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_additional_buttons, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsAdditionalButtonsItem

    override fun onBindViewHolder(item: TicketDetailsAdditionalButtonsItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both buttons are looked up once, when the holder is created, and are reused across
         * binds.
         */
        private val btnSubscribe = itemView.findViewById<Button>(R.id.btnSubscribeAdditional)
        private val btnShare = itemView.findViewById<Button>(R.id.btnShareAdditional)

        fun bind(item: TicketDetailsAdditionalButtonsItem) {
            // HIDDEN hides the button even when subscriptions are available, and when
            // subscriptions are unavailable every state hides it.
            btnSubscribe.isVisible = item.subscriptionsAvailable && item.state != SubscribeButtonState.HIDDEN
            // PROGRESS keeps the button shown but disabled, and a disabled view does not pass its
            // click to the listener while the request runs.
            btnSubscribe.isEnabled = item.state != SubscribeButtonState.PROGRESS
            // Only SUBSCRIBED picks the subscribed text; PROGRESS and every other state show the
            // subscribe text.
            btnSubscribe.setText(
                if (item.state == SubscribeButtonState.SUBSCRIBED) SubscriptionResourcesProvider.ticketSubscribedText
                else SubscriptionResourcesProvider.ticketSubscribeText
            )
            // A click reaches the listener only when Hacks.needToPreventDoubleClick() returns
            // false.
            btnSubscribe.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener.onSubscribeClicked() }
            btnShare.isVisible = item.sharingAvailable
            btnShare.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener.onShareClicked() }
        }
    }

    interface TicketDetailsAdditionalButtonsItemListener {
        fun onSubscribeClicked()
        fun onShareClicked()
    }
}
