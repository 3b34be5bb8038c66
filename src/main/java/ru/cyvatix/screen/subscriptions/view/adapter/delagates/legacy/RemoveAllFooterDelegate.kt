/*
 * Adapter delegate for the RemoveAllFooterViewModel row. It inflates the footer layout and makes a
 * tap send RemoveAllSubscriptionTickets through the shared relay. The presenter answers only when
 * online, by showing a confirmation dialog. It removes all the direction's tickets in the
 * background only after the user confirms.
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
import ru.cyvatix.screen.subscriptions.model.legacy.RemoveAllFooterViewModel
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.utils.Hacks

/**
 * The footer under the saved tickets; a tap asks to remove them all.
 */
class RemoveAllFooterDelegate(
    private val viewActions: PublishRelay<ViewAction>
) : AbsListItemAdapterDelegate<RemoveAllFooterViewModel, SubscriptionItem, RemoveAllFooterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_subscriptions_remove_all_footer, parent, false))

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int) =
        item is RemoveAllFooterViewModel

    /**
     * The footer's model carries no data; the listener is simply set again on every bind.
     */
    override fun onBindViewHolder(item: RemoveAllFooterViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) viewActions.accept(ViewAction.RemoveAllSubscriptionTickets)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
