/*
 * Adapter delegate for the SubscribeToTicketsViewModel row. It inflates the add-tickets layout
 * and, on each bind, makes a tap send StartSearchFromSubscription through the shared relay. The
 * presenter handles that action like a ticket update: it checks the network and the dates, then
 * starts the direction's search and opens the searching screen.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.SubscribeToTicketsViewModel
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.utils.Hacks

/**
 * Offers to add tickets to a direction that has none; a tap starts the direction's search.
 */
class DirectionAddTicketsDelegate(
    private val viewActions: PublishRelay<ViewAction>
) : AbsListItemAdapterDelegate<SubscribeToTicketsViewModel, SubscriptionItem, DirectionAddTicketsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_ticket_subscription_add_tickets, parent, false))

    /**
     * This type check is what routes the row to this delegate among the adapter's others.
     */
    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int) =
        item is SubscribeToTicketsViewModel

    override fun onBindViewHolder(item: SubscribeToTicketsViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // The item's fields are not used. The action carries no data, because the presenter
        // already holds the direction id.
        holder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) viewActions.accept(ViewAction.StartSearchFromSubscription)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
