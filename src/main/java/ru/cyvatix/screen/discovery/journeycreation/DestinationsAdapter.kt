/*
 * A RecyclerView adapter that lists the chosen journey destinations by name, or by IATA code when
 * a destination has no name. Each row has a remove button that only reports its item to a
 * listener. setDestinations replaces the whole list and redraws every row. The adapter itself
 * never changes the list.
 */
package ru.cyvatix.screen.discovery.journeycreation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel

/**
 * The chosen destinations of a journey, each with a button that removes it. The list is the
 * caller's: the caller removes the item and notifies.
 */
class DestinationsAdapter : RecyclerView.Adapter<DestinationsAdapter.ViewHolder>() {

    private var destinations: List<JourneyDestinationItemModel> = emptyList()
    /**
     * The default listener does nothing, so remove taps before setOnItemRemoved are ignored.
     */
    private var onItemRemoved: (JourneyDestinationItemModel) -> Unit = {}

    fun setDestinations(destinations: List<JourneyDestinationItemModel>) {
        this.destinations = destinations
        // Every row is redrawn; there are no per-item change animations.
        notifyDataSetChanged()
    }

    fun setOnItemRemoved(listener: (JourneyDestinationItemModel) -> Unit) {
        onItemRemoved = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.selected_destination_item, parent, false))

    override fun getItemCount() = destinations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = destinations[position]
        // A destination without a name shows its IATA code instead.
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name ?: item.iata
        // The click reports the item captured at bind time rather than a position, so it refers to
        // that row's item until the row is bound again.
        holder.itemView.findViewById<View>(R.id.btnRemove).setOnClickListener { onItemRemoved(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
