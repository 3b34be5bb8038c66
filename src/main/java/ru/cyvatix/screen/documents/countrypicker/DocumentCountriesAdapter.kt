/*
 * Shows Country entries in a RecyclerView, each row with the name and, for a few codes, a flag.
 * Rows are read from items by position, and a click reports that position to listener.
 */
package ru.cyvatix.screen.documents.countrypicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.utils.Hacks

class DocumentCountriesAdapter : RecyclerView.Adapter<DocumentCountriesAdapter.AutocompleteItemViewHolder>() {

	/**
	 * Assigning a new list does not notify the adapter; the caller must refresh it.
	 */
	var items: List<Country> = emptyList()
	var listener: (Int) -> Unit = {}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutocompleteItemViewHolder {
		val v = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.document_country_item, parent, false)
		return AutocompleteItemViewHolder(v)
	}

	override fun onBindViewHolder(holder: AutocompleteItemViewHolder, position: Int) {
		holder.bind(items[position])
	}

	override fun getItemCount(): Int = items.size

	inner class AutocompleteItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(country: Country) {
			itemView.findViewById<TextView>(R.id.tvText).text = country.name
			// Unknown codes hide the flag; a hit sets VISIBLE again because recycled holders may
			// keep GONE from an earlier row.
			FLAG_DRAWABLES[country.code]?.let {
				itemView.findViewById<ImageView>(R.id.ivFlag).setImageResource(it)
				itemView.findViewById<ImageView>(R.id.ivFlag).visibility = View.VISIBLE
			} ?: run {
				itemView.findViewById<ImageView>(R.id.ivFlag).visibility = View.GONE
			}
			itemView.setOnClickListener {
				// Position is read at click time, so it matches the holder's current place.
				if (!Hacks.needToPreventDoubleClick()) listener(adapterPosition)
			}
		}
	}

	companion object {
		val FLAG_DRAWABLES = mapOf(
				"RU" to R.drawable.ru,
				"UA" to R.drawable.ua,
				"BY" to R.drawable.by,
				"KZ" to R.drawable.kz
		)
	}
}
