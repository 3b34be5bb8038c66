/*
 * Renders the DirectionsItem row of the journey settings list and forwards taps to an optional
 * Callbacks listener. onCreateViewHolder inflates the layout and wires every click listener once
 * per created view. Each listener acts only when Hacks.needToPreventDoubleClick returns false, and
 * does nothing while callbacks is null. bind only refreshes the texts, the destination button's
 * clickability and the two radio buttons from the item. The destination button reads the radio
 * state at tap time, so it relies on bind having set those radios first.
 */
package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.directions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.utils.getString

import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem
import ru.cyvatix.utils.Hacks

class DirectionsDelegate :
    AbsListItemAdapterDelegate<DirectionsItem, JourneySettingsItem, DirectionsDelegate.ViewHolder>() {

    /**
     * Listeners read this at click time, so it can be assigned after view holders exist; taps are
     * dropped while it is null.
     */
    var callbacks: Callbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.journey_creation_destination_view, parent, false)

        // The categories text embeds the app's own label from PackageManager and is set once per
        // created view, not on each bind.
        view.findViewById<TextView>(R.id.tvCategories).text = view.getString(
            R.string.travel_destination_categories,
            view.context.packageManager.getApplicationLabel(view.context.applicationInfo).toString()
        )

        view.findViewById<LinearLayout>(R.id.btnOrigin).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callbacks?.onOriginClicked()
            }
        }
        view.findViewById<ConstraintLayout>(R.id.btnPlaces).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callbacks?.onPlacesClicked()
            }
        }
        view.findViewById<ConstraintLayout>(R.id.btnCategories).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callbacks?.onCategoriesClicked()
            }
        }
        // Opens the picker for whichever destination mode is currently selected
        view.findViewById<LinearLayout>(R.id.btnDestination).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // With neither radio checked, as for DESTINATION_NONE, no branch matches and no
                // callback fires.
                when {
                    view.findViewById<RadioButton>(R.id.rbCategories).isChecked -> callbacks?.onCategoriesClicked()
                    view.findViewById<RadioButton>(R.id.rbPlaces).isChecked -> callbacks?.onPlacesClicked()
                }
            }
        }
        return ViewHolder(view)
    }

    /**
     * Any position holding a DirectionsItem is claimed, wherever it sits in the list.
     */
    override fun isForViewType(item: JourneySettingsItem, items: MutableList<JourneySettingsItem>, position: Int): Boolean {
        return item is DirectionsItem
    }

    override fun onBindViewHolder(item: DirectionsItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: DirectionsItem) {
            // A null origin or destination falls back to placeholder text, so a null destination
            // shows R.string.any_where.
            itemView.findViewById<TextView>(R.id.tvOrigin).text = item.origin ?: itemView.resources.getString(R.string.select)
            itemView.findViewById<TextView>(R.id.tvDestination).text = item.destination ?: itemView.resources.getString(R.string.any_where)
            // Placed after setOnClickListener, which makes the view clickable, so this value is
            // the one that holds when a row is bound.
            itemView.findViewById<LinearLayout>(R.id.btnDestination).isClickable = item.destinationType != DirectionsItem.DESTINATION_NONE

            // A destinationType outside the three constants matches no branch and leaves the
            // radios as the recycled view last had them.
            when (item.destinationType) {
                DirectionsItem.DESTINATION_NONE -> {
                    itemView.findViewById<RadioButton>(R.id.rbCategories).isChecked = false
                    itemView.findViewById<RadioButton>(R.id.rbPlaces).isChecked = false
                }
                DirectionsItem.DESTINATION_PLACE -> {
                    itemView.findViewById<RadioButton>(R.id.rbCategories).isChecked = false
                    itemView.findViewById<RadioButton>(R.id.rbPlaces).isChecked = true
                }
                DirectionsItem.DESTINATION_CATEGORIES -> {
                    itemView.findViewById<RadioButton>(R.id.rbCategories).isChecked = true
                    itemView.findViewById<RadioButton>(R.id.rbPlaces).isChecked = false
                }
            }
        }
    }

    /**
     * Implemented by the host. Places and categories can fire from their own buttons or from the
     * destination button.
     */
    interface Callbacks {
        fun onOriginClicked()
        fun onPlacesClicked()
        fun onCategoriesClicked()
    }
}
