/*
 * Renders the sorting row of the filters list. The delegate claims only
 * FiltersListItem.SortingPickerItem entries and inflates the shared picker layout for them. Each
 * tap on the row is forwarded to the injected Callback without any item data. The holder's click
 * listener is registered once in init, so rebinding a recycled holder never adds a second
 * listener.
 */
package ru.cyvatix.screen.filters.ui.sorting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

class SortingPickerItemDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SortingPickerItem, FiltersListItem, SortingPickerItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_filter_picker, parent, false)
    )

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.SortingPickerItem
    }

    /**
     * Payloads are ignored, so every bind, partial or full, rewrites the title and chip text.
     */
    override fun onBindViewHolder(item: FiltersListItem.SortingPickerItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    interface Callback {

        fun sortingPickerItemClicked()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvChip: TextView = itemView.findViewById(R.id.tvChip)

        override fun onClick(view: View) {
            callback.sortingPickerItemClicked()
        }

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: FiltersListItem.SortingPickerItem) {
            tvTitle.setText(R.string.label_sort)
            tvChip.text = item.text
            // The chip is re-enabled on every bind, so a recycled holder always shows it enabled.
            tvChip.isEnabled = true
        }
    }
}
