/*
 * Lists locales in a RecyclerView, one plain text row per locale showing its country name;
 * setItems replaces the whole list, and a tap passes that row's locale to the onClick given at
 * construction.
 */
package ru.cyvatix.screen.regionselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * One row per country, under its localized name; a tap hands the row's locale to onClick.
 */
class RegionsAdapter(private val onClick: (Locale) -> Unit) : RecyclerView.Adapter<RegionsAdapter.ViewHolder>() {

    private var items: List<Locale> = emptyList()

    /**
     * The caller's list is kept by reference and read on every later bind, and
     * notifyDataSetChanged rebinds all rows because no per-item change is worked out.
     */
    fun setItems(items: List<Locale>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val locale = items[position]
        (holder.itemView as TextView).text = locale.displayCountry
        // The listener is set again on each bind because a recycled row would otherwise report the
        // locale it showed before.
        holder.itemView.setOnClickListener { onClick(locale) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
