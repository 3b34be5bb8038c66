/*
 * Shows the agency filter picker's list by routing each FiltersListItem to one of three delegates;
 * the select-all row reports its toggles back through the passed callback.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AgencyFiltersPickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {
    init {
        delegatesManager.addDelegate(SelectAllItemsDelegate(callback))
        delegatesManager.addDelegate(AgencyFilterDelegate())
        delegatesManager.addDelegate(FiltersSectionDividerDelegate())
    }

    /**
     * Redraws every row after swapping the list, so each update rebinds all items.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    interface Callback : SelectAllItemsDelegate.Callback
}
