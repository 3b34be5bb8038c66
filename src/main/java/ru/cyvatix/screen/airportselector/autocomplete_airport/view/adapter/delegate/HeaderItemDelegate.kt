/*
 * Renders header rows of the airport autocomplete list: the adapter-delegates library calls
 * isForViewType for each AutocompleteItem, and only HeaderItem instances reach this delegate,
 * which inflates the header layout and binds the item's title.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class HeaderItemDelegate : AbsListItemAdapterDelegate<AutocompleteItem.HeaderItem, AutocompleteItem, HeaderItemDelegate.ViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.HeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.select_airport_header, parent, false))
    }

    override fun onBindViewHolder(item: AutocompleteItem.HeaderItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.title.text = item.title
    }

    /**
     * Looks up tvTitle once when the holder is created, so binding a recycled row only assigns
     * text.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
    }
}
