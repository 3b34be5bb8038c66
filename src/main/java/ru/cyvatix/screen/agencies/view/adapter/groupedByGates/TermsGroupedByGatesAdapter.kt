/*
 * Renders a mixed agency list by handing each row to the baggage filter, gate or single-item
 * delegate, picked by the delegates manager; item ids are just positions.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.agencies.model.AgencyListItem

class TermsGroupedByGatesAdapter : ListDelegationAdapter<List<AgencyListItem>>() {

    init {
        delegatesManager.addDelegate(FilterOnlyWithBaggageDelegate())
        delegatesManager.addDelegate(GateItemDelegate())
        delegatesManager.addDelegate(SingleItemDelegate())
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
