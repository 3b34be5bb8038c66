/*
 * Adapter delegate for MetropolisViewModel items. It shows how much cheaper the metropolitan-area
 * variants are, priced for the searched passenger count, along with a checkbox that mirrors
 * whether the filter is on. A tap only posts MetropolyHeaderClickedEvent on the shared bus. The
 * checkbox is set from the model on bind and is not toggled here, so it changes only when a new
 * model is bound.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.MetropolyHeaderClickedEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.MetropolisViewModel
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * The card that offers the other airports of the search's cities, and how much cheaper they are;
 * a tap switches the metropolitan area on or off.
 */
class MetropolitanAreaDelegate : AbsListItemAdapterDelegate<MetropolisViewModel, ResultItem, MetropolitanAreaDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_result_item_metropoly, parent, false))

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is MetropolisViewModel

    override fun onBindViewHolder(viewModel: MetropolisViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        val itemView = viewHolder.itemView
        // priceDelta and passengersCount go to PriceUtil together, so the shown price depends on
        // how many passengers were searched.
        itemView.findViewById<TextView>(R.id.tvDescription).text = itemView.context.getString(
            R.string.results_metropolitan_area_variants_cheaper,
            PriceUtil.formatPriceWithCurrency(viewModel.priceDelta, viewModel.passengersCount)
        )
        itemView.findViewById<CheckBox>(R.id.checkBox).isChecked = viewModel.useMetropolitanAreaFilter
        // The listener is set on each bind, and taps that needToPreventDoubleClick flags post
        // nothing.
        itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) BusProvider.getInstance().post(MetropolyHeaderClickedEvent())
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
