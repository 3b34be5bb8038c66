/*
 * Renders a legacy direction header row in the subscriptions list. The delegate claims every
 * DirectionHeaderViewModel item and inflates direction_data_view for it. On bind it hands the
 * model, together with the shared viewActions relay, to the DirectionDataView inside that layout,
 * so whatever actions that view emits flow back to whoever owns the relay.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionHeaderViewModel
import ru.cyvatix.screen.subscriptions.view.DirectionDataView
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView

internal class LegacyDirectionHeaderDelegate(private val viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>)
    : AbsListItemAdapterDelegate<DirectionHeaderViewModel, SubscriptionItem, LegacyDirectionHeaderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.direction_data_view, parent, false))
    }

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int): Boolean {
        return item is DirectionHeaderViewModel
    }

    override fun onBindViewHolder(viewModel: DirectionHeaderViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(viewModel)
    }

    /**
     * The holder is inner so that bind can reach the delegate's viewActions relay; each bind looks
     * the DirectionDataView up again and fully resets its data, ignoring payloads.
     */
    internal inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(viewModel: DirectionHeaderViewModel) {
            itemView.findViewById<DirectionDataView>(R.id.cvDirectionData).setData(viewActions, viewModel)
        }
    }
}
