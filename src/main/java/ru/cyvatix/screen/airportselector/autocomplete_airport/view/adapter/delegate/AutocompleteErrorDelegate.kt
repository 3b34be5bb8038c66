/*
 * Shows an ErrorItem from the autocomplete list as a single row whose text view holds the item's
 * title. isForViewType accepts only ErrorItem entries, so the adapter sends every such item to
 * this delegate.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class AutocompleteErrorDelegate : AbsListItemAdapterDelegate<AutocompleteItem.ErrorItem, AutocompleteItem, AutocompleteErrorDelegate.ViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean =
        item is AutocompleteItem.ErrorItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.li_select_airport_error_view, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(item: AutocompleteItem.ErrorItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.title.text = item.title
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once when the holder is created, so each bind only sets the text.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.tvError)
    }
}
