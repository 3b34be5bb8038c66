/*
 * Combines the currency and divider delegates into one list adapter and turns a row click at a
 * position into the clicked currency's code for onCurrencySelected.
 */
package ru.cyvatix.screen.currencies.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.currencies.CurrencyListItem

class CurrenciesListAdapter(val onCurrencySelected: (String) -> Unit) :
    ListDelegationAdapter<List<CurrencyListItem>>() {

    init {
        this.delegatesManager.apply {
            addDelegate(CurrenciesAdapterDelegate(::onCurrencyClicked))
            addDelegate(CurrenciesDividerDelegate())
            items = emptyList()
        }
    }

    override fun setItems(items: List<CurrencyListItem>) {
        super.setItems(items)
        // Redraws the whole list for each new list, because no diff is computed.
        notifyDataSetChanged()
    }

    fun onCurrencyClicked(position: Int) {
        (items[position] as? CurrencyListItem.CurrencyViewModel)?.let {
            onCurrencySelected(it.code)
        }
    }
}
