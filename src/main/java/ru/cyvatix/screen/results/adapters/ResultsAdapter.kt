/*
 * Shows the results list in a RecyclerView by passing every adapter call to an
 * AdapterDelegatesManager that holds one delegate per kind of ResultItem. The adapter keeps only
 * the current list. For each position the manager picks a delegate, and that delegate creates and
 * binds the row. View types come from the manager, so the type that getItemViewType returns is the
 * one later passed back to onCreateViewHolder.
 */
package ru.cyvatix.screen.results.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.cyvatix.screen.results.adapters.delegates.AdvertisementDelegate
import ru.cyvatix.screen.results.adapters.delegates.ClearFiltersDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsDelegate
import ru.cyvatix.screen.results.adapters.delegates.FavouritesDelegate
import ru.cyvatix.screen.results.adapters.delegates.HotelsPromoDelegate
import ru.cyvatix.screen.results.adapters.delegates.MetropolitanAreaDelegate
import ru.cyvatix.screen.results.adapters.delegates.NoDirectFlightsDelegate
import ru.cyvatix.screen.results.adapters.delegates.PriceCalendarDelegate
import ru.cyvatix.screen.results.adapters.delegates.SapsanTrainDelegate
import ru.cyvatix.screen.results.adapters.delegates.SmartCardDelegate
import ru.cyvatix.screen.results.adapters.delegates.TicketDelegate
import ru.cyvatix.screen.results.viewmodel.ResultItem

class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager = AdapterDelegatesManager<List<ResultItem>>()
    /**
     * Assigning a new list does not notify the RecyclerView, so whoever sets it must call a notify
     * method afterwards for the rows to change.
     */
    var items: List<ResultItem> = emptyList()

    /**
     * The manager asks delegates in the order they were registered and uses the first that claims
     * an item. Order therefore only matters when two delegates match the same item. An item that
     * no delegate claims makes the manager throw.
     */
    init {
        delegatesManager.addDelegate(TicketDelegate())
        delegatesManager.addDelegate(SapsanTrainDelegate())
        delegatesManager.addDelegate(AdvertisementDelegate())
        delegatesManager.addDelegate(PriceCalendarDelegate())
        delegatesManager.addDelegate(MetropolitanAreaDelegate())
        delegatesManager.addDelegate(ClearFiltersDelegate())
        delegatesManager.addDelegate(DirectFlightsDelegate())
        delegatesManager.addDelegate(FavouritesDelegate())
        delegatesManager.addDelegate(NoDirectFlightsDelegate())
        delegatesManager.addDelegate(SmartCardDelegate())
        delegatesManager.addDelegate(HotelsPromoDelegate())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }
}
