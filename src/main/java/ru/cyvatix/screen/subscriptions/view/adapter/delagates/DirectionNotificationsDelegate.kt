/*
 * Adapter delegate for DirectionNotificationsViewModel rows: it inflates
 * view_ticket_subscription_notifications_and_price and binds each model into a
 * DirectionSubscriptionPriceView together with the ViewAction relay. The relay comes in through
 * the constructor, and the holder reaches it as an inner class, so the view can push actions onto
 * the relay the adapter passed in.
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
import ru.cyvatix.screen.subscriptions.model.DirectionNotificationsViewModel
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.view.DirectionSubscriptionPriceView
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView

class DirectionNotificationsDelegate(
    val viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>
) : AbsListItemAdapterDelegate<DirectionNotificationsViewModel, SubscriptionItem, DirectionNotificationsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_ticket_subscription_notifications_and_price, parent, false) as View
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: SubscriptionItem,
        items: MutableList<SubscriptionItem>,
        position: Int
    ): Boolean {
        return item is DirectionNotificationsViewModel
    }

    /**
     * Payloads are ignored, so a partial update still rebinds the whole view.
     */
    override fun onBindViewHolder(item: DirectionNotificationsViewModel, holder: ViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    /**
     * inner is needed so bind can read the delegate's viewActions; each holder therefore keeps a
     * reference to its delegate.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(viewModel: DirectionNotificationsViewModel) {
            (view as DirectionSubscriptionPriceView).setData(viewActions, viewModel)
        }
    }
}
