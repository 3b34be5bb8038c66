/*
 * Supplies the filters list with a row holding a single apply button for ApplyPrevFiltersItem
 * entries. isForViewType claims those items, onCreateViewHolder inflates the row and wires the
 * button, and binding sets nothing because the row shows no item data; a tap reaches
 * Callback.applyPrevFiltersClicked.
 */
package ru.cyvatix.screen.filters.ui.prevfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks

/** The button that applies the filters of the previous search of this direction. */
class ApplyPrevFiltersDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.ApplyPrevFiltersItem, FiltersListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.ApplyPrevFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_use_prev_filters, parent, false)
        view.findViewById<View>(R.id.btnApply).setOnClickListener {
            // The callback runs only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) callback.applyPrevFiltersClicked()
        }
        // A bare anonymous holder is enough because nothing in the row changes after creation; the
        // listener is set here rather than in binding, since it never uses the item.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(item: FiltersListItem.ApplyPrevFiltersItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {}

    interface Callback {
        fun applyPrevFiltersClicked()
    }
}
