package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.utils.Hacks
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AirportViewHolder
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AutocompleteErrorDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.ClosestAirportDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.HeaderItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.ProgressBarSearchingDelegate

/**
 * Rows of the airport picker: places, the closest airports, the "anywhere" offer, headers,
 * errors and the progress row. The typed query is highlighted in place rows.
 */
class SelectAirportAdapter(private val callback: Callback) : ListDelegationAdapter<List<AutocompleteItem>>() {

    private val placeDelegate = PlaceDelegate()
    private val closestAirportDelegate = ClosestAirportDelegate(callback)

    init {
        items = emptyList()
        delegatesManager
            .addDelegate(placeDelegate)
            .addDelegate(closestAirportDelegate)
            .addDelegate(AnywhereDelegate())
            .addDelegate(HeaderItemDelegate())
            .addDelegate(AutocompleteErrorDelegate())
            .addDelegate(ProgressBarSearchingDelegate())
    }

    fun setHighlightedString(text: String) {
        placeDelegate.highlightedString = text
        closestAirportDelegate.highlightedString = text
    }

    /** With animate, only the rows that changed are redrawn and moves are animated. */
    fun swapItems(newItems: List<AutocompleteItem>, animate: Boolean) {
        val oldItems = items
        items = newItems
        if (!animate) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
        }).dispatchUpdatesTo(this)
    }

    interface Callback : ClosestAirportDelegate.Callback {
        fun onAirportClicked(placeAutocompleteItem: PlaceAutocompleteItem)
        fun onButtonAnywhereClicked(placeAutocompleteItem: PlaceAutocompleteItem)
    }

    private inner class PlaceDelegate : AbsListItemAdapterDelegate<PlaceAutocompleteItem, AutocompleteItem, AirportViewHolder>() {
        var highlightedString = ""

        override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int) = item is PlaceAutocompleteItem

        override fun onCreateViewHolder(parent: ViewGroup) = AirportViewHolder.inflate(parent)

        override fun onBindViewHolder(item: PlaceAutocompleteItem, viewHolder: AirportViewHolder, payloads: List<Any>) {
            viewHolder.itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) callback.onAirportClicked(item)
            }
            viewHolder.bindAirportPlace(item, highlightedString)
        }
    }

    private inner class AnywhereDelegate : AbsListItemAdapterDelegate<AutocompleteItem.AnywhereItem, AutocompleteItem, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int) = item is AutocompleteItem.AnywhereItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_select_airport_anywhere, parent, false)) {}

        override fun onBindViewHolder(item: AutocompleteItem.AnywhereItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
            val itemView: View = viewHolder.itemView
            itemView.findViewById<TextView>(R.id.anyWhereTitle).text =
                itemView.context.getString(R.string.anywhere_start_search_from, item.originCity.name)
            itemView.findViewById<View>(R.id.anyWhereItemCardView).setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) callback.onButtonAnywhereClicked(item.originCity)
            }
        }
    }
}
