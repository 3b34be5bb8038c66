/*
 * Binds ClosestPlaceItem entries of the autocomplete list to the shared AirportViewHolder layout
 * and passes taps on to the Callback. The owner sets highlightedString before binding; it is read
 * only at bind time, so rows already bound keep their old highlight until they are bound again.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.utils.Hacks

class ClosestAirportDelegate(val callback: Callback) :
    AbsListItemAdapterDelegate<AutocompleteItem.ClosestPlaceItem, AutocompleteItem, AirportViewHolder>() {

    var highlightedString = ""

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.ClosestPlaceItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): AirportViewHolder {
        return AirportViewHolder.inflate(parent)
    }

    override fun onBindViewHolder(item: AutocompleteItem.ClosestPlaceItem, viewHolder: AirportViewHolder, payloads: List<Any>) {
        // The click listener reads the item back from the tag, so a recycled holder reports the
        // item it was last bound to, not the one from its first bind.
        viewHolder.itemView.tag = item
        viewHolder.itemView.setOnClickListener {
            // The tap reaches the callback only when Hacks.needToPreventDoubleClick() returns
            // false.
            if (!Hacks.needToPreventDoubleClick()) {
                callback.onClosestItemClicked(viewHolder.itemView.tag as AutocompleteItem.ClosestPlaceItem)
            }
        }
        viewHolder.bindClosestPlace(item, highlightedString)
    }

    interface Callback {

        fun onClosestItemClicked(place: AutocompleteItem.ClosestPlaceItem)
    }
}
