/*
 * Registers the row delegates that render the aircraft filter picker list. Delegates are consulted
 * in the order they are added, so an item goes to the first delegate that accepts it, and
 * select-all events go to the callback.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersNoteDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AircraftFiltersPickerAdapter(
    callback: Callback,
) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager.addDelegate(SelectAllItemsDelegate(callback))
        delegatesManager.addDelegate(AircraftFilterDelegate())
        delegatesManager.addDelegate(FiltersSectionDividerDelegate())
        delegatesManager.addDelegate(FiltersNoteDelegate())
    }

    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        // The base setItems only swaps the list, so the full refresh is what makes a new list
        // appear on screen.
        notifyDataSetChanged()
    }

    interface Callback : SelectAllItemsDelegate.Callback
}
