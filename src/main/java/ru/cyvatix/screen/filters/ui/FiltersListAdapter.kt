/*
 * Feeds the filters screen's RecyclerView: each FiltersListItem is drawn by one of the registered
 * adapter delegates, and each new list is applied through DiffUtil so only changed rows are
 * notified. The nested Callback merges the listener interfaces of the interactive delegates, so
 * the single object passed to the constructor receives every row event those delegates report.
 */
package ru.cyvatix.screen.filters.ui

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.agencies.AgenciesFilterDelegate
import ru.cyvatix.screen.filters.ui.aircrafts.AircraftsFilterDelegate
import ru.cyvatix.screen.filters.ui.airlines.AirlinesFilterDelegate
import ru.cyvatix.screen.filters.ui.airports.AirportsFilterDelegate
import ru.cyvatix.screen.filters.ui.arrivaltime.ArrivalTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.common.CheckedFilterDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersNoteDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterView
import ru.cyvatix.screen.filters.ui.duration.DurationFilterDelegate
import ru.cyvatix.screen.filters.ui.overnight.OvernightFilterDelegate
import ru.cyvatix.screen.filters.ui.popular.PopularFiltersDelegate
import ru.cyvatix.screen.filters.ui.prevfilters.ApplyPrevFiltersDelegate
import ru.cyvatix.screen.filters.ui.price.PriceFilterDelegate
import ru.cyvatix.screen.filters.ui.sameairports.SameAirportsFiltersDelegate
import ru.cyvatix.screen.filters.ui.segment.SegmentFiltersDelegate
import ru.cyvatix.screen.filters.ui.sorting.SortingPickerItemDelegate
import ru.cyvatix.screen.filters.ui.stopoverdelay.StopOverDelayFilterDelegate
import ru.cyvatix.screen.filters.ui.stopoversize.StopOverSizeFilterDelegate

class FiltersListAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        // The manager asks delegates in registration order and uses the first one that accepts an
        // item, so if two delegates accept the same item type, the one added earlier wins.
        with(delegatesManager) {
            // Only the delegates built with callback report user actions; the others just display
            // their item.
            addDelegate(ApplyPrevFiltersDelegate(callback))
            addDelegate(FiltersSectionDividerDelegate())
            addDelegate(FiltersSectionHeaderDelegate())
            addDelegate(FiltersNoteDelegate())
            addDelegate(CheckedFilterDelegate())
            addDelegate(PopularFiltersDelegate())
            addDelegate(StopOverSizeFilterDelegate())
            addDelegate(StopOverDelayFilterDelegate())
            addDelegate(OvernightFilterDelegate())
            addDelegate(PriceFilterDelegate())
            addDelegate(DurationFilterDelegate())
            addDelegate(SameAirportsFiltersDelegate())
            addDelegate(DepartureTimeFilterDelegate(callback))
            addDelegate(ArrivalTimeFilterDelegate())
            addDelegate(AgenciesFilterDelegate(callback))
            addDelegate(AirlinesFilterDelegate(callback))
            addDelegate(AirportsFilterDelegate(callback))
            addDelegate(SegmentFiltersDelegate(callback))
            addDelegate(SortingPickerItemDelegate(callback))
            addDelegate(AircraftsFilterDelegate(callback))
        }
        // Seeds an empty list so that later setItems calls have a non-null old list to diff
        // against.
        items = emptyList()
    }

    override fun setItems(items: List<FiltersListItem>) {
        // The diff compares the current items with the new ones on the calling thread before the
        // list is swapped; with detectMoves false, a row that changed position is reported as a
        // removal plus an insertion.
        val diff = DiffUtil.calculateDiff(FiltersDiffCallback(this.items, items), false)
        // Items must be replaced before dispatching, so that RecyclerView reads the new list when
        // it handles the change notifications and rebinds rows.
        super.setItems(items)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * One implementation of this interface serves all delegates that take a callback, including
     * the departure time view's listener.
     */
    interface Callback :
        ApplyPrevFiltersDelegate.Callback,
        AgenciesFilterDelegate.Callback,
        AirlinesFilterDelegate.Callback,
        AirportsFilterDelegate.Callback,
        SegmentFiltersDelegate.Callback,
        SortingPickerItemDelegate.Callback,
        DepartureTimeFilterView.Listener,
        AircraftsFilterDelegate.Callback
}
