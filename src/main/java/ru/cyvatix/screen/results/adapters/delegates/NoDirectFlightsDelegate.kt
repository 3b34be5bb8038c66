/*
 * Shows a fixed notice row for NoDirectFlightsViewModel items. The layout carries all of its
 * content, so binding does nothing and the holder keeps no view references.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.NoDirectFlightsViewModel

class NoDirectFlightsDelegate : AbsListItemAdapterDelegate<NoDirectFlightsViewModel, ResultItem, NoDirectFlightsDelegate.ViewHolder>() {
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean {
        return item is NoDirectFlightsViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent only
        // supplies layout params.
        val itemView = layoutInflater.inflate(R.layout.view_results_no_direct_flights, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Nothing is read from the view model, so a recycled row needs no reset.
     */
    override fun onBindViewHolder(vm: NoDirectFlightsViewModel, holder: ViewHolder, payloads: MutableList<Any>) {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
