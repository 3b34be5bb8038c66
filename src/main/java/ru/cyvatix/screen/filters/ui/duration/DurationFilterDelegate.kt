/*
 * Shows DurationFilterItem rows of the filters list using a DurationFilterView built in code,
 * stretched to full width with content height. Binding hands the item to the view, which starts
 * its own filter subscription. Recycling tells the view to drop that subscription.
 */
package ru.cyvatix.screen.filters.ui.duration

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem

class DurationFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.DurationFilterItem, FiltersListItem, DurationFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is built directly rather than inflated, so RecyclerView needs these layout
        // params set explicitly.
        return DurationFilterView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.run(::ViewHolder)
    }

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.DurationFilterItem

    /**
     * Payloads are ignored. Every bind does a full setData, which drops the previous subscription
     * before subscribing again.
     */
    override fun onBindViewHolder(
        item: FiltersListItem.DurationFilterItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    /**
     * The as? cast lets holders that are not this delegate's ViewHolder pass through untouched.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    /**
     * bind and dispose cast itemView, so they rely on onCreateViewHolder having supplied a
     * DurationFilterView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.DurationFilterItem) {
            (itemView as DurationFilterView).setData(item)
        }

        fun dispose() {
            (itemView as DurationFilterView).dispose()
        }
    }
}
