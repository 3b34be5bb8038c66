/*
 * Shows arrival-time filter items in the filter list by wrapping each one in an
 * ArrivalTimeFilterView that is built in code. Binding hands the item to the view's setData, and
 * recycling calls the view's dispose. Any per-item state therefore lives in the view, not in the
 * holder.
 */
package ru.cyvatix.screen.filters.ui.arrivaltime

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class ArrivalTimeFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.ArrivalTimeFilterItem, FiltersListItem, ArrivalTimeFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is built in code rather than inflated, so layout params are set here: full
        // width, with height wrapping the content.
        val view = ArrivalTimeFilterView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.ArrivalTimeFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.ArrivalTimeFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        // After the base handling, cleanup is passed to the view; as? skips holders of other
        // types.
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.ArrivalTimeFilterItem) {
            (itemView as ArrivalTimeFilterView).setData(item)
        }

        fun dispose() {
            (itemView as ArrivalTimeFilterView).dispose()
        }
    }
}
