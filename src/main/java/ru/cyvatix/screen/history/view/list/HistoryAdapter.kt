/*
 * Feeds a RecyclerView from a snapshot of the view model's history items. It inflates one
 * history_item_view row per entry and leaves binding to HistoryItemViewHolder.
 */
package ru.cyvatix.screen.history.view.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.model.HistoryViewModelItem

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var historyItems: List<HistoryViewModelItem> = emptyList()

    /**
     * Only swaps the list reference and sends no change notification, so callers other than
     * removeItem must notify the adapter themselves.
     */
    fun setData(viewModel: HistoryViewModel) {
        this.historyItems = viewModel.historyItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.history_item_view, parent, false)

        return HistoryItemViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder creates every holder this adapter sees.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryItemViewHolder).bind(historyItems[position])
    }

    override fun getItemCount(): Int {
        return historyItems.size
    }

    fun isEmpty(): Boolean {
        return historyItems.isEmpty()
    }

    /**
     * The passed model must already lack the removed entry: with 5 items, deleting index 2 leaves
     * 4, and notifyItemRemoved(2) then animates that row out.
     */
    fun removeItem(historyViewModel: HistoryViewModel, position: Int) {
        setData(historyViewModel)
        notifyItemRemoved(position)
    }
}
