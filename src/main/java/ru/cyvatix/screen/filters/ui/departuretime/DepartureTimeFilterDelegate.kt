/*
 * Shows the departure time filter row in the filters list. DepartureTimeFilterItem entries are
 * matched, and each holder gets a new full-width, wrap-height DepartureTimeFilterView. Binding
 * hands the item's data and the delegate's shared listener to that view. When a row is recycled,
 * its view is disposed.
 */
package ru.cyvatix.screen.filters.ui.departuretime

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem

class DepartureTimeFilterDelegate(private val listener: DepartureTimeFilterView.Listener) :
    AbsListItemAdapterDelegate<FiltersListItem.DepartureTimeFilterItem, FiltersListItem, DepartureTimeFilterDelegate.ViewHolder>() {
    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.DepartureTimeFilterItem
    }

    override fun onBindViewHolder(
        item: FiltersListItem.DepartureTimeFilterItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            DepartureTimeFilterView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    /**
     * The framework passes the base holder type, so a safe cast is used; holders of any other type
     * are ignored.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    /**
     * This is an inner class so bind can reach the delegate's listener; every row shares that one
     * listener instance.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateViewHolder always wraps a DepartureTimeFilterView.
         */
        private val filterView: DepartureTimeFilterView = itemView as DepartureTimeFilterView

        fun bind(item: FiltersListItem.DepartureTimeFilterItem) {
            filterView.setData(item)
            filterView.listener = listener
        }

        fun dispose() {
            filterView.dispose()
        }
    }
}
