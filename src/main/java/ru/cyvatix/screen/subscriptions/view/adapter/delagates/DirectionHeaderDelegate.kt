/*
 * Adapter delegate that claims every DirectionInfoPriceViewModel row, inflates
 * view_ticket_subscription_header for it and hands the model to the inflated view. The manager
 * calls isForViewType to route the row here, onCreateViewHolder for each new holder and
 * onBindViewHolder on each bind; payloads are ignored, so every bind is a full setData.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.DirectionInfoPriceViewModel
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.view.DirectionNameAndPriceView

class DirectionHeaderDelegate : AbsListItemAdapterDelegate<DirectionInfoPriceViewModel, SubscriptionItem, DirectionHeaderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_ticket_subscription_header, parent, false) as View
        return ViewHolder(view)
    }

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int): Boolean {
        return item is DirectionInfoPriceViewModel
    }

    override fun onBindViewHolder(viewModel: DirectionInfoPriceViewModel, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(viewModel)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast requires the layout's root to be a DirectionNameAndPriceView; any other root
         * throws ClassCastException on the first bind.
         */
        fun bind(viewModel: DirectionInfoPriceViewModel) {
            (view as DirectionNameAndPriceView).setData(viewModel)
        }
    }
}
