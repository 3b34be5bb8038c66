/*
 * Adapter delegate for SapsanViewModel items in the results list. The inflated row must be a
 * SapsanTrainItemView, which draws the model. A tap posts the model's ticketHash in
 * SapsanTrainTicketClickedEvent, and ResultsPresenter answers that event by asking the router for
 * the train tickets.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.SapsanTrainTicketClickedEvent
import ru.cyvatix.screen.results.view.SapsanTrainItemView
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.SapsanViewModel
import ru.cyvatix.utils.Hacks

/**
 * The Sapsan train card among the results; a tap opens the train's tickets.
 */
class SapsanTrainDelegate : AbsListItemAdapterDelegate<SapsanViewModel, ResultItem, SapsanTrainDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_sapsan_train_item, parent, false))

    /**
     * The delegate is chosen only by the item's type.
     */
    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is SapsanViewModel

    override fun onBindViewHolder(viewModel: SapsanViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as SapsanTrainItemView).setData(viewModel)
        // The listener is set on each bind, so a recycled row posts the hash of the train it now
        // shows; double taps that needToPreventDoubleClick flags post nothing.
        viewHolder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                BusProvider.getInstance().post(SapsanTrainTicketClickedEvent(viewModel.ticketHash))
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
