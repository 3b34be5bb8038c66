/*
 * Adds StopOverSizeFilterItem rows to a RecyclerView adapter built with the adapter-delegates
 * library. It claims only those items and wraps a new StopOverSizeFilterView in each holder. On
 * bind it passes the item to the view's setData, and on recycle it calls the view's dispose.
 */
package ru.cyvatix.screen.filters.ui.stopoversize

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class StopOverSizeFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.StopOverSizeFilterItem, FiltersListItem, StopOverSizeFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.StopOverSizeFilterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is built in code, so its layout params are set here: full parent width, with
        // height wrapping the content.
        return ViewHolder(StopOverSizeFilterView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(item: FiltersListItem.StopOverSizeFilterItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * The base signature accepts any holder, so the safe cast skips holders of other types. The
     * super call keeps the base class's own recycling step.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    /**
     * The casts in bind and dispose hold because onCreateViewHolder only creates
     * StopOverSizeFilterView instances.
     */
    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: FiltersListItem.StopOverSizeFilterItem) {
            (view as StopOverSizeFilterView).setData(item)
        }

        fun dispose() {
            (view as StopOverSizeFilterView).dispose()
        }
    }
}
