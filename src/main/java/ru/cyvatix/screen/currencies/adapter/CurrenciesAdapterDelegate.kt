/*
 * Renders currency rows for the delegating currency list: the delegate claims only
 * CurrencyViewModel items, inflates item_currency for each new holder and fills its two text views
 * on bind. Row clicks go through a MonkeySafeClickListener set once per holder and send the
 * holder's adapter position to the onItemClick lambda from the constructor, which leaves the
 * caller to map that position back to an item.
 */
package ru.cyvatix.screen.currencies.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.utils.MonkeySafeClickListener

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.currencies.CurrencyListItem

class CurrenciesAdapterDelegate(private var onItemClick: (Int) -> Unit) :
    AbsListItemAdapterDelegate<CurrencyListItem.CurrencyViewModel, CurrencyListItem, CurrenciesAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: CurrencyListItem, items: MutableList<CurrencyListItem>, position: Int): Boolean {
        return item is CurrencyListItem.CurrencyViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_currency, parent, false))
    }

    override fun onBindViewHolder(
        item: CurrencyListItem.CurrencyViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Inner class so the holder's click listener can call the delegate's onItemClick.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * The listener is set once per holder rather than on each bind, so a recycled holder
         * reports whatever position it holds at click time.
         */
        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(view: View) {
                    onItemClick(adapterPosition)
                }
            })
        }

        fun bind(currency: CurrencyListItem.CurrencyViewModel) {
            // Codes are shown in upper case and names with a capital first letter, so "usd" and
            // "dollar" appear as "USD" and "Dollar".
            containerView.findViewById<TextView>(R.id.tvCurrencyCode).text = currency.code.toUpperCase()
            containerView.findViewById<TextView>(R.id.tvCurrencyName).text = currency.name.capitalize()
        }
    }
}
