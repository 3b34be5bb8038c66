/*
 * Renders the section header rows of the filters list: FilterSectionHeader items are matched, a
 * view_filter_section_header layout is inflated for each holder, and each bind copies the item's
 * title into it.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

class FiltersSectionHeaderDelegate : AbsListItemAdapterDelegate<FiltersListItem.FilterSectionHeader, FiltersListItem, FiltersSectionHeaderDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.FilterSectionHeader
    }

    override fun onBindViewHolder(item: FiltersListItem.FilterSectionHeader, vh: ViewHolder, payloads: MutableList<Any>) {
        vh.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_filter_section_header, parent, false)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout's root must be a TextView; any other root makes this cast throw
         * ClassCastException on the first bind.
         */
        fun bind(item: FiltersListItem.FilterSectionHeader) = with(itemView as TextView) {
            text = item.title
        }
    }
}
