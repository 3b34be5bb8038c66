/*
 * Renders ticket rows in the results list and turns taps on them into events on the shared bus.
 * The delegate claims any ResultItem that is a TicketViewModel and inflates a ResultItemView for
 * each holder. It then passes the model to the holder's bind, which fills the view and sets its
 * click handlers. Advert tickets post a shown event on every bind and their own click event. Other
 * tickets post a stats click event with the ticket hash, its type and the adapter position.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.AdvertTicketClickedEvent
import ru.cyvatix.otto_events.AdvertTicketShownEvent
import ru.cyvatix.otto_events.SaveTicketToFavouritesEvent
import ru.cyvatix.screen.results.stats.StatsResultsTicketClickedEvent
import ru.cyvatix.screen.results.view.ResultItemView
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.TicketViewModel
import ru.cyvatix.screen.results.viewmodel.ResultViewType
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks

class TicketDelegate: AbsListItemAdapterDelegate<TicketViewModel, ResultItem, TicketDelegate.ViewHolder>() {

    /**
     * The inflated root is cast to ResultItemView, so the layout's root must be that class or the
     * cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.view_results_item,
                    parent,
                    false
            ) as ResultItemView)
    
    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is TicketViewModel
    
    override fun onBindViewHolder(viewModel: TicketViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(viewModel)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val eventBus = BusProvider.getInstance()

        fun bind(viewModel: TicketViewModel) {
            val view = itemView as ResultItemView
            view.setData(viewModel)
            // The favourites callback is set only on tablets; on other devices bind leaves the
            // view's existing callback as it is.
            if (AndroidUtils.isTablet(view.context)) {
                view.onFavouritesButtonClicked { eventBus.post(SaveTicketToFavouritesEvent(viewModel.ticketHash)) }
            }
            view.setOnClickListener {
                // Clicks that fall inside the window reported by Hacks.needToPreventDoubleClick
                // are dropped.
                if (!Hacks.needToPreventDoubleClick()) {
                    when (viewModel.type) {
                        ResultViewType.ADVERT -> eventBus.post(AdvertTicketClickedEvent())
                        else -> eventBus.post(StatsResultsTicketClickedEvent(viewModel.ticketHash, viewModel.type, adapterPosition))
                    }
                }
            }
            // Posted on every bind, so a row that is rebound or recycled back into view posts it
            // again.
            if (viewModel.type == ResultViewType.ADVERT) {
                eventBus.post(AdvertTicketShownEvent())
            }
        }
    }
    
}
