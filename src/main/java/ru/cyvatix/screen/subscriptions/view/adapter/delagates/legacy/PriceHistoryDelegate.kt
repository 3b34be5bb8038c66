/*
 * Adapter delegate for the PriceHistoryViewModel row. It inflates the price history layout and, on
 * each bind, sets the graph to the history type with the blue colour scheme and gives it the
 * item's prices. It sends no actions and holds no state of its own.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.delagates.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.priceprediction.PriceGraphView
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.legacy.PriceHistoryViewModel

/**
 * The direction's price history drawn in the list, as the price history sheet draws it.
 */
class PriceHistoryDelegate :
    AbsListItemAdapterDelegate<PriceHistoryViewModel, SubscriptionItem, PriceHistoryDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_price_history, parent, false))

    override fun isForViewType(item: SubscriptionItem, items: MutableList<SubscriptionItem>, position: Int) =
        item is PriceHistoryViewModel

    override fun onBindViewHolder(item: PriceHistoryViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // Type and colour scheme are set on every bind, along with the prices, so the graph's full
        // set-up is redone on each bind.
        holder.itemView.findViewById<PriceGraphView>(R.id.vPriceGraph).apply {
            type = PriceGraphView.Type.HISTORY
            colorScheme = PriceGraphView.ColorScheme.BLUE
            prices = item.prices
        }
    }

    /**
     * A plain holder; the graph is looked up from itemView on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
