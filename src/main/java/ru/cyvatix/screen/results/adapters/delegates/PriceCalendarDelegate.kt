/*
 * Adapter delegate that shows the price calendar card for PriceCalendarViewModel items. The model
 * carries nothing that is read here. A tap posts PriceCalendarShowEvent on the shared bus, and
 * ResultsPresenter turns that into opening the calendar.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.PriceCalendarViewModel
import ru.cyvatix.utils.Hacks

/**
 * The price calendar card among the results; a tap opens the calendar.
 */
class PriceCalendarDelegate : AbsListItemAdapterDelegate<PriceCalendarViewModel, ResultItem, PriceCalendarDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.results_price_calendar, parent, false))

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is PriceCalendarViewModel

    override fun onBindViewHolder(viewModel: PriceCalendarViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Taps that needToPreventDoubleClick flags are dropped, so a double tap posts a single
        // event.
        viewHolder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) BusProvider.getInstance().post(PriceCalendarShowEvent(SOURCE))
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        /**
         * Tags the event so the presenter records this card as the calendar's source in
         * statistics.
         */
        const val SOURCE = "results_card"
    }
}
