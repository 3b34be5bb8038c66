/*
 * Adapter delegate for the best-direction header row. It claims any item that is an
 * AnywhereBestDirectionHeaderListItem, inflates a fixed layout for it and binds nothing, since the
 * header carries no per-item data.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereBestDirectionHeaderListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

class AnywhereBestDirectionHeaderAdapterDelegate :
    AbsListItemAdapterDelegate<AnywhereBestDirectionHeaderListItem, AnywhereDirectionListItem, AnywhereBestDirectionHeaderAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflated without attaching to parent, because RecyclerView adds the row itself.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.anywhere_best_direction_header_view, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: AnywhereDirectionListItem,
        items: MutableList<AnywhereDirectionListItem>,
        position: Int
    ): Boolean {
        return item is AnywhereBestDirectionHeaderListItem
    }

    override fun onBindViewHolder(
        item: AnywhereBestDirectionHeaderListItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The header layout is static, nothing to bind
    }

    /**
     * Plain holder: no child views are looked up because nothing is bound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
