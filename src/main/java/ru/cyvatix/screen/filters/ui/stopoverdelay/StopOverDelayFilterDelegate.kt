/*
 * Adds the stopover-duration filter row to a RecyclerView adapter built with the adapter-delegates
 * library. It claims StopOverDelayFilterItem entries and creates a StopOverDelayFilterView for
 * each holder. On bind it passes the item to the view, and on recycle it tells the view to
 * dispose.
 */
package ru.cyvatix.screen.filters.ui.stopoverdelay

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class StopOverDelayFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.StopOverDelayFilterItem, FiltersListItem, StopOverDelayFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.StopOverDelayFilterItem
    }

    /**
     * The view is built in code rather than inflated, so its layout params are set here: full
     * parent width, with height taken from the content.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(StopOverDelayFilterView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(item: FiltersListItem.StopOverDelayFilterItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * The base signature accepts any holder, so a safe cast is used. Disposing here ends the
     * view's filter subscription, so a recycled view stops reacting to its old item.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    /**
     * The casts in bind and dispose hold because onCreateViewHolder only ever wraps a
     * StopOverDelayFilterView.
     */
    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: FiltersListItem.StopOverDelayFilterItem) {
            (view as StopOverDelayFilterView).setData(item)
        }

        fun dispose() {
            (view as StopOverDelayFilterView).dispose()
        }
    }
}
