/*
 * Renders the price-filter entries of a FiltersListItem list in a RecyclerView using a
 * PriceFilterView built in code. Creating a holder builds the view, binding passes the item to the
 * view, and recycling calls dispose so the view drops its item and subscription before it is
 * reused.
 */
package ru.cyvatix.screen.filters.ui.price

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class PriceFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.PriceFilterItem, FiltersListItem, PriceFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            PriceFilterView(parent.context)
                .apply {
                    // The view is built in code rather than inflated against the parent, so its
                    // size is set here: full width, with height from its content.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.PriceFilterItem

    override fun onBindViewHolder(
        item: FiltersListItem.PriceFilterItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, partial or not, does a full setData.
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.PriceFilterItem) {
            // This cast holds because onCreateViewHolder only ever creates a PriceFilterView.
            with(itemView as PriceFilterView) {
                setData(item)
            }
        }

        fun dispose() {
            with(itemView as PriceFilterView) {
                dispose()
            }
        }
    }
}
