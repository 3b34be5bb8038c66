/*
 * Supplies the loading row of the airport autocomplete list: isForViewType claims only
 * ProgressBarItem entries, and onCreateViewHolder wraps the inflated progress layout in an
 * anonymous ViewHolder, since none of its views need lookup.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class ProgressBarSearchingDelegate : AbsListItemAdapterDelegate<AutocompleteItem.ProgressBarItem, AutocompleteItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.ProgressBarItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.select_airport_progress_bar_view, parent, false)) {}
    }

    /**
     * Binding is empty because every ProgressBarItem shows the same progress view and carries no
     * data to display.
     */
    override fun onBindViewHolder(item: AutocompleteItem.ProgressBarItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {

    }
}
