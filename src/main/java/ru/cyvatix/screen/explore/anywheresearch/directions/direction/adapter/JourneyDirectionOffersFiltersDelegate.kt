/*
 * Draws the journey-direction filters row from a wrapper layout. onCreateViewHolder inflates that
 * layout, and isForViewType claims only JourneyDirectionFiltersItem items. On every bind the
 * ViewHolder finds the JourneyDirectionVariantsSettingsView inside the wrapper and passes it both
 * the model and the shared viewActions relay.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.JourneyDirectionFiltersItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.journeydirectionvariants.view.JourneyDirectionVariantsSettingsView

class JourneyDirectionOffersFiltersDelegate(private val viewActions: PublishRelay<Any>) :
    AbsListItemAdapterDelegate<JourneyDirectionFiltersItem, AnywhereDirectionListItem, JourneyDirectionOffersFiltersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_journey_direction_variants_settings_wrapper, parent, false))
    }

    override fun isForViewType(
        item: AnywhereDirectionListItem,
        items: MutableList<AnywhereDirectionListItem>,
        position: Int,
    ): Boolean {
        return item is JourneyDirectionFiltersItem
    }

    override fun onBindViewHolder(
        item: JourneyDirectionFiltersItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Unlike a relay stored at view creation, this one is passed again on every bind, and
        // payloads are ignored.
        viewHolder.bind(item, viewActions)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            model: JourneyDirectionFiltersItem,
            viewActions: PublishRelay<Any>
        ) {
            // The lookup by id runs on each bind. The wrapper layout must contain a
            // JourneyDirectionVariantsSettingsView with id settingsView, or the bind call has no
            // view to act on.
            itemView.findViewById<JourneyDirectionVariantsSettingsView>(R.id.settingsView).bind(model, viewActions)
        }
    }
}
