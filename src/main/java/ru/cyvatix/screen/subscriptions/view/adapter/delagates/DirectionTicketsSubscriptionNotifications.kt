/*
 * Adapter delegate for TicketsNotificationsViewModel rows that inflates
 * view_ticket_subscription_tickets_notifications and passes each model plus the ViewAction relay
 * to its DirectionTicketsNotificationsView root. It follows the same match, create and bind path
 * as the other direction delegates: isForViewType is a plain type check, and onBindViewHolder
 * forwards to the holder.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.TicketsNotificationsViewModel
import ru.cyvatix.screen.subscriptions.view.DirectionTicketsNotificationsView
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView

class DirectionTicketsSubscriptionNotifications(
    val viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>
) : AbsListItemAdapterDelegate<TicketsNotificationsViewModel, SubscriptionItem, DirectionTicketsSubscriptionNotifications.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        // attachToRoot is false because RecyclerView attaches the holder view itself; the parent
        // is still given so the layout params from the XML are applied.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_ticket_subscription_tickets_notifications,
            parent,
            false
        ) as View
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: SubscriptionItem,
        items: MutableList<SubscriptionItem>,
        position: Int
    ): Boolean = item is TicketsNotificationsViewModel

    override fun onBindViewHolder(item: TicketsNotificationsViewModel, holder: ViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    inner class ViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The cast throws ClassCastException if the layout root is not a
         * DirectionTicketsNotificationsView.
         */
        fun bind(viewModel: TicketsNotificationsViewModel) {
            (view as DirectionTicketsNotificationsView).setData(viewActions, viewModel)
        }
    }
}
