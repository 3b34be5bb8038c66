/*
 * Supplies a spacer row for the filters list: isForViewType picks FiltersSectionDivider items, and
 * onCreateViewHolder builds a bare full-width View whose height is the filters_section_margin
 * dimension. onBindViewHolder leaves the view untouched because the spacer carries no data.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

class FiltersSectionDividerDelegate : AbsListItemAdapterDelegate<FiltersListItem.FiltersSectionDivider, FiltersListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.FiltersSectionDivider
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.context.resources.getDimensionPixelSize(R.dimen.filters_section_margin)
            )
        }

        // ViewHolder is abstract, so an empty anonymous subclass wraps the spacer; every divider
        // item looks the same, so nothing needs to be bound later.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(
        item: FiltersListItem.FiltersSectionDivider,
        vh: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // do nothing
    }
}
