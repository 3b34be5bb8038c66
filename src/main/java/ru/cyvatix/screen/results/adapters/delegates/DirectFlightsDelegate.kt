/*
 * Adapter delegate that claims DirectFlightsViewModel items in the results list and fills the
 * direct-flights card with a day count taken from the model's data.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsViewModel

/**
 * The card that tells on how many of the searched days direct flights fly.
 */
class DirectFlightsDelegate : AbsListItemAdapterDelegate<DirectFlightsViewModel, ResultItem, DirectFlightsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.direct_flights_layout, parent, false))

    /**
     * The delegate is chosen only by the item's type, whatever its position.
     */
    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is DirectFlightsViewModel

    override fun onBindViewHolder(viewModel: DirectFlightsViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // A null departDates list counts as zero days. Three dates give 3, which is passed into
        // the direct_flights_description string.
        val days = viewModel.directFlightsData.departDates?.size ?: 0
        viewHolder.itemView.findViewById<TextView>(R.id.tvDescription).text =
            viewHolder.itemView.context.getString(R.string.direct_flights_description, days)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
