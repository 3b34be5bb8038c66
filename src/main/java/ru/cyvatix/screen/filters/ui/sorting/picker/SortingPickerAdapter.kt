/*
 * Shows the sort options as checkable rows and reports a tapped option through Callback. Assigning
 * items replaces the whole list. Each holder keeps the item it was last bound to. Its click
 * listener, set once in init, reads that field, so a recycled holder reports its current item
 * rather than an earlier one. Taps are dropped whenever Hacks.needToPreventDoubleClick() returns
 * true.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks

class SortingPickerAdapter(
    private val callback: Callback
) : RecyclerView.Adapter<SortingPickerAdapter.ViewHolder>() {

    var items: List<SortingPickerItem> = listOf()
        set(value) {
            field = value
            // There is no diffing here, so every visible row is rebound after each assignment.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_sorting_picker, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    interface Callback {
        fun sortingTypeSelected(item: SortingPickerItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvText: AppCompatCheckedTextView = itemView.findViewById(R.id.tvText)
        /**
         * This stays null until the first bind, so a click arriving before any bind sends nothing.
         */
        private var item: SortingPickerItem? = null

        fun bind(item: SortingPickerItem) {
            this.item = item
            tvText.setText(item.titleResId)
            tvText.isChecked = item.isSelected
            items.distinct()
        }

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (!Hacks.needToPreventDoubleClick()) {
                        item?.let { callback.sortingTypeSelected(it) }
                    }
                }
            })
        }
    }
}
