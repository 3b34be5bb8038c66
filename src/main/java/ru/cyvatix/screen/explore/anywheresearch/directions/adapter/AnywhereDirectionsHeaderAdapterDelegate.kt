/*
 * Supplies the header row of the anywhere-directions list to an adapter-delegates RecyclerView
 * adapter. isForViewType claims only AnywhereDirectionHeaderModel items from the shared
 * AnywhereDirectionListItem list. onCreateViewHolder inflates the header layout, and
 * onBindViewHolder hands the typed item to ViewHolder.bind, which fills the country line and shows
 * or hides the tip.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.utils.getQuantityString

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.anywhere_direction_header_view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionHeaderModel
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

class AnywhereDirectionsHeaderAdapterDelegate : AbsListItemAdapterDelegate<AnywhereDirectionHeaderModel, AnywhereDirectionListItem, AnywhereDirectionsHeaderAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): AnywhereDirectionsHeaderAdapterDelegate.ViewHolder {
        // The inflater comes from the parent's context, and attachToRoot is false, so the
        // RecyclerView attaches the view itself while the parent's layout params still apply.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.anywhere_direction_header_view, parent, false))
    }

    override fun isForViewType(item: AnywhereDirectionListItem,
                               items: MutableList<AnywhereDirectionListItem>,
                               position: Int): Boolean {
        return item is AnywhereDirectionHeaderModel
    }

    override fun onBindViewHolder(item: AnywhereDirectionHeaderModel,
                                  holder: ViewHolder,
                                  payloads: MutableList<Any>) {
        // Payloads are ignored, so a partial update rebinds the whole header.
        holder.bind(item)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        @SuppressLint("SetTextI18n")
        fun bind(model: AnywhereDirectionHeaderModel) {
            // directionsCount is passed both as the plural quantity and as the format argument.
            // For country "Italy" and a count of 3, the text is "Italy, " followed by the plural
            // string chosen for 3.
            tvCountry.text = "${model.country}, ${itemView.getQuantityString(R.plurals.anywhere_directions,
                    model.directionsCount,
                    model.directionsCount)}"

            // GONE rather than INVISIBLE, so a hidden tip takes no space in the row.
            tvTip.visibility = if (model.showTip) View.VISIBLE else View.GONE
        }
    }

}
