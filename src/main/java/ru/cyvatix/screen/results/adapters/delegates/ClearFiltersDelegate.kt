/*
 * Shows the card that reports how many tickets the current filters leave out of the total. A tap
 * on it becomes a ClearFiltersCardClickedEvent on the shared bus. onCreateViewHolder inflates the
 * row, and bind fills in the count text and sets the click handler. Whatever listens on the bus
 * acts on the event, and the row itself changes nothing.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_result_item_clear_filters.*
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ClearFiltersCardClickedEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.ClearFiltersViewModel
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.StringUtils

class ClearFiltersDelegate : AbsListItemAdapterDelegate<ClearFiltersViewModel, ResultItem, ClearFiltersDelegate.ViewHolder>() {
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean {
        return item is ClearFiltersViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is passed
        // only so that layout params are resolved.
        val itemView = layoutInflater.inflate(R.layout.view_result_item_clear_filters, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(vm: ClearFiltersViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(vm)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        /**
         * Synthetic lookups such as tvTicketsCount search inside this view and cache what they
         * find, so it must be the row.
         */
        override val containerView: View
            get() = itemView

        fun bind(viewModel: ClearFiltersViewModel) {
            tvTicketsCount.text = StringUtils.getFiltersFoundTicketsText(itemView.context, viewModel.filteredTicketsCount, viewModel.ticketsCount)

            // Each bind replaces the listener left by an earlier item. A tap for which
            // Hacks.needToPreventDoubleClick() returns true posts nothing.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    BusProvider.getInstance().post(ClearFiltersCardClickedEvent())
                }
            }
        }
    }
}
