/*
 * Feeds a RecyclerView with SubscriptionItem rows by handing view type choice, holder creation and
 * binding to an AdapterDelegatesManager. The constructor flag picks one of two delegate sets, and
 * the same relay goes to every delegate that takes one, so their ViewAction events share one
 * stream. setItems diffs the old and new lists, swaps the list, then dispatches the change
 * notifications.
 */
package ru.cyvatix.screen.subscriptions.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.DirectionAddTicketsDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.DirectionHeaderDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.DirectionNotificationsDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.DirectionTicketsSubscriptionNotifications
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.OutdatedTicketsDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.SubscriptionTicketDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy.LegacyDirectionHeaderDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy.LegacySubscriptionTicketDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy.PriceHistoryDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy.RemoveAllFooterDelegate
import ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy.RouteHeaderDelegate

class TicketSubscriptionsAdapter(
    viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>,
    newDelegates: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items = listOf<SubscriptionItem>()
    /**
     * getItemViewType, onCreateViewHolder and onBindViewHolder all go through this manager, which
     * returns the type of the first registered delegate whose isForViewType accepts the item.
     */
    val delegatesManager = AdapterDelegatesManager<List<SubscriptionItem>>()

    init {
        // Only one set is ever registered: the new set covers direction headers, notification
        // rows, tickets, add-tickets and outdated rows, while the legacy set covers its own ticket
        // and header rows, price history, a route header and a remove-all footer.
        if (newDelegates) {
            delegatesManager.addDelegate(DirectionHeaderDelegate())
            delegatesManager.addDelegate(DirectionNotificationsDelegate(viewActions))
            delegatesManager.addDelegate(DirectionTicketsSubscriptionNotifications(viewActions))
            delegatesManager.addDelegate(SUBSCRIPTION_TICKET_VIEW_TYPE, SubscriptionTicketDelegate(viewActions))
            delegatesManager.addDelegate(ADD_TICKETS_VIEW_TYPE, DirectionAddTicketsDelegate(viewActions))
            delegatesManager.addDelegate(OutdatedTicketsDelegate(viewActions))
        } else {
            delegatesManager.addDelegate(LegacySubscriptionTicketDelegate(viewActions))
            delegatesManager.addDelegate(LegacyDirectionHeaderDelegate(viewActions))
            delegatesManager.addDelegate(PriceHistoryDelegate())
            delegatesManager.addDelegate(RouteHeaderDelegate())
            delegatesManager.addDelegate(RemoveAllFooterDelegate(viewActions))
        }
    }

    fun setItems(newItems: List<SubscriptionItem>) {
        // The old list is read before items is reassigned, and the new one is copied into an
        // ArrayList for the diff callback, so the diff compares before against after.
        val diffResult = DiffUtil.calculateDiff(TicketSubscriptionsDiffUtil(this.items, ArrayList(newItems)))
        this.items = newItems
        // Dispatching after the swap matters because RecyclerView may call getItemCount and
        // onBindViewHolder during the notifications, and they must see the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegatesManager
        .onCreateViewHolder(parent, viewType)

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    companion object {
        // Fixed view types for delegates registered with an explicit type
        const val SUBSCRIPTION_TICKET_VIEW_TYPE = 4
        const val ADD_TICKETS_VIEW_TYPE = 5
    }

}
