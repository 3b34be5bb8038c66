/*
 * Renders header rows in the country list as one adapter delegate: isForViewType claims only
 * HeaderCountryItem entries, onCreateViewHolder inflates the header layout, and onBindViewHolder
 * writes the item's title into it.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem
import ru.cyvatix.screen.airportselector.country_selector.model.HeaderCountryItem

class HeaderCountryDelegate : AbsListItemAdapterDelegate<HeaderCountryItem, CountryItem, HeaderCountryDelegate.ViewHolder>() {
    override fun isForViewType(item: CountryItem, items: MutableList<CountryItem>, position: Int): Boolean {
        return item is HeaderCountryItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to RecyclerView, while the parent's layout params
        // still apply to the inflated row.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.select_airport_header, parent, false))
    }

    /**
     * Payloads are ignored, so every bind, partial or full, rewrites the whole title.
     */
    override fun onBindViewHolder(item: HeaderCountryItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item.title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(title: String) {
            // The TextView is looked up again on each bind rather than cached in the holder.
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
        }
    }
}
