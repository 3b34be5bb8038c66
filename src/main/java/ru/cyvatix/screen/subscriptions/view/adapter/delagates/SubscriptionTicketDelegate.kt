/*
 * Renders one ticket subscription as a swipeable list row and turns its taps into ViewActions on a
 * shared relay. Swipe setup runs once, when the holder is created. Each bind then hands the model
 * to the row's own TicketSubscriptionView and sets two click listeners. One opens the subscription
 * and one, on the swipe-revealed view, removes it, both keyed by ticketHash.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionViewModel
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionView
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction.RemoveSubscriptionTicket
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction.TicketSubscriptionClicked
import ru.cyvatix.ui.views.listener.SwipeListenerAdapter
import ru.cyvatix.utils.Hacks

class SubscriptionTicketDelegate(
    val viewActions: PublishRelay<ViewAction>,
) : AbsListItemAdapterDelegate<
            TicketSubscriptionViewModel,
            SubscriptionItem,
            SubscriptionTicketDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_ticket_subscription_item, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: SubscriptionItem,
        items: MutableList<SubscriptionItem>,
        position: Int
    ): Boolean {
        return item is TicketSubscriptionViewModel
    }

    /**
     * All binding, full or partial, is delegated to the holder, which reads the payloads itself.
     */
    override fun onBindViewHolder(
        viewModel: TicketSubscriptionViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(viewModel, payloads)
    }

    inner class ViewHolder(view:View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View = itemView

        /**
         * Runs once per holder, not per bind, so the swipe listener is never added twice to a
         * recycled row.
         */
        init {
            // LayDown keeps the remove view fixed underneath while the surface slides over it.
            containerView.findViewById<SwipeLayout>(R.id.slSwipeLayout).showMode = SwipeLayout.ShowMode.LayDown
            containerView.findViewById<SwipeLayout>(R.id.slSwipeLayout).addSwipeListener(
                object : SwipeListenerAdapter() {
                    // While the swipe is open the row stops taking clicks, so a tap meant to close
                    // it is not treated as a click.
                    override fun onOpen(layout: SwipeLayout) {
                        itemView.isClickable = false
                    }

                    override fun onClose(layout: SwipeLayout) {
                        itemView.isClickable = true
                    }
                }
            )
        }

        fun bind(viewModel: TicketSubscriptionViewModel, payloads: MutableList<Any>) {
            // The inflated root must be a TicketSubscriptionView, or this cast throws.
            with(itemView as TicketSubscriptionView) {
                if (payloads.isEmpty()) {
                    setData(viewActions, viewModel)
                } else {
                    // Partial binds read only payloads[0], which must be a
                    // TicketSubscriptionViewModel.
                    updateData(viewActions, payloads[0] as TicketSubscriptionViewModel)
                }
                // The listener captures this bind's viewModel, so a recycled row reports the hash
                // of the item bound most recently, including on payload binds.
                findViewById<ConstraintLayout>(R.id.content).setOnClickListener {
                    // The click is forwarded only when Hacks.needToPreventDoubleClick() returns
                    // false.
                    if (!Hacks.needToPreventDoubleClick()) viewActions.accept(TicketSubscriptionClicked(viewModel.ticketHash))
                }
            }

            // This view is looked up in the whole item and is reset on every bind, just like the
            // content listener.
            containerView.findViewById<FrameLayout>(R.id.flRemoveView).setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    viewActions.accept(RemoveSubscriptionTicket(viewModel.ticketHash))
                }
            }
        }
    }
}
