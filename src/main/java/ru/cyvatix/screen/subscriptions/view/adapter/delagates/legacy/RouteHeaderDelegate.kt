/*
 * Renders a route header row for RouteHeaderViewModel items. onCreateViewHolder inflates
 * view_direction_complex_route, whose root element is itself the RouteHeaderView, and bind passes
 * the model straight into it. Unlike the legacy direction header, no action relay is involved, so
 * this row only displays data.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.legacy.RouteHeaderViewModel
import ru.cyvatix.screen.subscriptions.view.RouteHeaderView

internal class RouteHeaderDelegate
    : AbsListItemAdapterDelegate<RouteHeaderViewModel, SubscriptionItem, RouteHeaderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The cast requires the layout's root element to be a RouteHeaderView; any other root
        // fails here with a ClassCastException.
        return ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_direction_complex_route, parent, false) as RouteHeaderView)
    }

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int): Boolean {
        return item is RouteHeaderViewModel
    }

    override fun onBindViewHolder(viewModel: RouteHeaderViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(viewModel)
    }

    internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(viewModel: RouteHeaderViewModel) {
            (itemView as RouteHeaderView).setData(viewModel)
        }
    }
}
