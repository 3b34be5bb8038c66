/*
 * Shows the filters of one trip segment in a RecyclerView. Each FiltersListItem goes to whichever
 * registered adapter delegate claims it. The single callback passed in is shared by the
 * departure-time and airports delegates, so one object receives both airport-picker clicks and
 * departure interval selections. Each new list replaces the old one and redraws every row.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airports.AirportsFilterDelegate
import ru.cyvatix.screen.filters.ui.arrivaltime.ArrivalTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.common.CheckedFilterDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterView
import ru.cyvatix.screen.filters.ui.duration.DurationFilterDelegate
import ru.cyvatix.screen.filters.ui.overnight.OvernightFilterDelegate
import ru.cyvatix.screen.filters.ui.popular.PopularFiltersDelegate
import ru.cyvatix.screen.filters.ui.stopoverdelay.StopOverDelayFilterDelegate
import ru.cyvatix.screen.filters.ui.stopoversize.StopOverSizeFilterDelegate

class SegmentFiltersAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {
    /**
     * Merges the two delegate callbacks so the presenter can be handed in as one object.
     */
    interface Callback : AirportsFilterDelegate.Callback, DepartureTimeFilterView.Listener

    /**
     * The delegates manager asks delegates in the order they were added and uses the first one
     * that accepts an item, so order matters if two delegates could claim the same item type.
     */
    init {
        delegatesManager.addDelegate(PopularFiltersDelegate())
        delegatesManager.addDelegate(FiltersSectionHeaderDelegate())
        delegatesManager.addDelegate(FiltersSectionDividerDelegate())
        delegatesManager.addDelegate(StopOverSizeFilterDelegate())
        delegatesManager.addDelegate(StopOverDelayFilterDelegate())
        delegatesManager.addDelegate(OvernightFilterDelegate())
        delegatesManager.addDelegate(DepartureTimeFilterDelegate(callback))
        delegatesManager.addDelegate(ArrivalTimeFilterDelegate())
        delegatesManager.addDelegate(DurationFilterDelegate())
        delegatesManager.addDelegate(CheckedFilterDelegate())
        delegatesManager.addDelegate(AirportsFilterDelegate(callback))
    }

    /**
     * The base setItems only stores the list, so notifyDataSetChanged is what makes the
     * RecyclerView re-read it; with no diffing, every update rebinds all rows.
     */
    override fun setItems(items: List<FiltersListItem>) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
