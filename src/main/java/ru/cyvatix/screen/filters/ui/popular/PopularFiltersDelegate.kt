/*
 * A single row with two check boxes, one for the baggage filter and one for the stopovers filter,
 * each optional and shown only when its filter's state is AVAILABLE. The baggage box toggles its
 * filter. The stopovers box switches between limiting the range to its lowest initial count and
 * resetting it. Both boxes resync after a tap and on every filter emission, and the subscriptions
 * sit in one CompositeDisposable that is cleared on each bind and on recycle.
 */
package ru.cyvatix.screen.filters.ui.popular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

/**
 * The popular filters: tickets with baggage, and tickets with the fewest stopovers found (direct
 * ones, when there are any). A filter that is missing or not available hides its box.
 */
class PopularFiltersDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.PopularFiltersItem, FiltersListItem, PopularFiltersDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.PopularFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_popular_filters, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.PopularFiltersItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.disposables?.clear()
    }

    /**
     * A plain nested class, since the holder needs nothing from the delegate.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cbBaggage: CheckBox = itemView.findViewById(R.id.cbOnlyWithBaggage)
        private val cbDirect: CheckBox = itemView.findViewById(R.id.cbDirect)
        /**
         * Public so that onViewRecycled can clear it.
         */
        val disposables = CompositeDisposable()

        fun bind(item: FiltersListItem.PopularFiltersItem) {
            // Stops the previous item's subscriptions before the new filters are bound.
            disposables.clear()
            bindBaggage(item.baggageFilter)
            bindStopOvers(item.stopOversFilter)
        }

        private fun bindBaggage(filter: BaggageFilter?) {
            // A filter that is present but not AVAILABLE is hidden, yet its listener and
            // subscription are still wired below.
            cbBaggage.visibility = if (filter?.getState() == Filter.State.AVAILABLE) View.VISIBLE else View.GONE
            if (filter == null) return
            cbBaggage.setOnClickListener {
                // A CheckBox flips its own state on click, so the next line writes the filter's
                // real state back, which also undoes the flip when the tap is ignored.
                if (!Hacks.needToPreventDoubleClick()) filter.toggle()
                cbBaggage.isChecked = filter.isEnabled()
            }
            disposables.add(filter.observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cbBaggage.isChecked = it.isEnabled() }, Timber::e))
        }

        private fun bindStopOvers(filter: StopOversCountFilter?) {
            cbDirect.visibility = if (filter?.getState() == Filter.State.AVAILABLE) View.VISIBLE else View.GONE
            if (filter == null) return
            cbDirect.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    val initial = filter.initialParams
                    // With initial params 0..2, a tap sets 0..0 so that only the lowest initial
                    // count remains. A tap while already at 0..0 and enabled resets the filter,
                    // and with no initial params the tap always resets it.
                    if (isFewestStopOvers(filter) || initial == null) {
                        filter.reset()
                    } else {
                        filter.params = StopOversCountFilter.Params(initial.start, initial.start)
                    }
                }
                // This resyncs the box after its own automatic flip, the same as for baggage.
                cbDirect.isChecked = isFewestStopOvers(filter)
            }
            disposables.add(filter.observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cbDirect.isChecked = isFewestStopOvers(filter) }, Timber::e))
        }

        /**
         * With initial params 1..3, params of 1..1 count as fewest and 1..2 do not. If both values
         * are null, the comparison holds and only isEnabled decides.
         */
        private fun isFewestStopOvers(filter: StopOversCountFilter) =
            filter.isEnabled() && filter.params?.endInclusive == filter.initialParams?.start
    }
}
