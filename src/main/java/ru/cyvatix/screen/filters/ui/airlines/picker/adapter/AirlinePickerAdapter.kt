/*
 * Shows filter rows in a RecyclerView by handing each FiltersListItem to whichever registered
 * delegate accepts it, with one callback object wired into the alliance, select-all and lowcoster
 * delegates.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AirlinePickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager.apply {
            addDelegate(FiltersSectionHeaderDelegate())
            addDelegate(AirlineFilterDelegate())
            addDelegate(AllianceFilterDelegate(callback))
            addDelegate(SelectAllItemsDelegate(callback))
            addDelegate(SelectLowcostersDelegate(callback))
        }
    }

    override fun setItems(items: List<FiltersListItem>) {
        super.setItems(items)
        // Each new list triggers a full rebind, so the whole list redraws with no diffing.
        notifyDataSetChanged()
    }

    interface Callback : SelectAllItemsDelegate.Callback,
        SelectLowcostersDelegate.Callback,
        AllianceFilterDelegate.Listener
}
