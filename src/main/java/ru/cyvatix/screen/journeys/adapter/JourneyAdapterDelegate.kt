/*
 * Supplies the Journey rows of the trips list. isForViewType claims Journey items, each holder is
 * inflated from the item layout, and bind fills in the name and dates. bind also sets both click
 * listeners for the bound trip, and they report to the Callback given at construction.
 */
package ru.cyvatix.screen.journeys.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.journeys.JourneysListItem
import ru.cyvatix.utils.Hacks

/**
 * A trip's row: its name and dates; a tap opens it, the delete button removes it.
 */
class JourneyAdapterDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<JourneysListItem.Journey, JourneysListItem, JourneyAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: JourneysListItem, items: List<JourneysListItem>, position: Int): Boolean =
        item is JourneysListItem.Journey

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_journey_item, parent, false))

    override fun onBindViewHolder(item: JourneysListItem.Journey, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up on every bind rather than kept in the holder, and the listeners are
         * reset each time so they carry the current journey.
         */
        fun bind(journey: JourneysListItem.Journey) {
            itemView.findViewById<TextView>(R.id.tvName).text = journey.name
            // The dates are joined as given with an en dash; an empty start or end string, which
            // the interactor produces for a trip without periods, shows as a bare dash on that
            // side.
            itemView.findViewById<TextView>(R.id.tvDates).text = "${journey.startDate} – ${journey.endDate}"
            itemView.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) callback.onItemClick(journey) }
            itemView.findViewById<View>(R.id.btnDelete).setOnClickListener {
                // Like the row tap, the delete tap is passed on only when
                // Hacks.needToPreventDoubleClick returns false.
                if (!Hacks.needToPreventDoubleClick()) callback.onItemDeleteClick(journey)
            }
        }
    }

    interface Callback {
        fun onItemClick(journey: JourneysListItem.Journey)
        fun onItemDeleteClick(journey: JourneysListItem.Journey)
    }
}
