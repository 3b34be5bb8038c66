/*
 * Renders the SegmentFiltersItem rows of the filters list. The delegate claims those items and
 * inflates one holder per row. Each bind writes the item's title, marks the title selected when
 * the item's filters report isEnabled, and routes a row tap back to Callback.segmentClicked with
 * that item.
 */
package ru.cyvatix.screen.filters.ui.segment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks

/**
 * A segment of a complex search in the filters list; a tap opens that segment's own filters. The
 * title is highlighted while any of them is on.
 */
class SegmentFiltersDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SegmentFiltersItem, FiltersListItem, SegmentFiltersDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SegmentFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_segment_filters_item, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.SegmentFiltersItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    interface Callback {
        fun segmentClicked(filterItem: FiltersListItem.SegmentFiltersItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        fun bind(item: FiltersListItem.SegmentFiltersItem) {
            tvTitle.text = item.title
            // isSelected only sets the view's selected state; how that looks is up to the layout's
            // drawables and colors.
            tvTitle.isSelected = item.filters.isEnabled()
            // The listener is replaced on every bind so it holds the current item; otherwise a
            // recycled holder would report the item it showed before.
            itemView.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) callback.segmentClicked(item) }
        }
    }
}
