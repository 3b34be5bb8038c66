/*
 * Builds the airport picker adapter from three delegates: section headers, airport rows and a
 * select-all row. Only the select-all delegate gets the callback.
 */
package ru.cyvatix.screen.filters.ui.airports.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AirportFiltersPickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager.apply {
            addDelegate(FiltersSectionHeaderDelegate())
            addDelegate(AirportFilterDelegate())
            addDelegate(SelectAllItemsDelegate(callback))
        }
    }

    /**
     * Adds nothing to SelectAllItemsDelegate.Callback.
     */
    interface Callback : SelectAllItemsDelegate.Callback

    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        // With no diffing, every new list redraws all rows.
        notifyDataSetChanged()
    }
}
