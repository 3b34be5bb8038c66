/*
 * Shows SmartCardViewModel items as rows inflated from smart_card_layout. On each bind it hands
 * the whole view model to the row's SmartCardView, which does all the drawing.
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
import ru.cyvatix.screen.results.viewmodel.ResultItem.SmartCardViewModel
import ru.cyvatix.ui.views.SmartCardView

class SmartCardDelegate : AbsListItemAdapterDelegate<SmartCardViewModel, ResultItem, SmartCardDelegate.ViewHolder>() {
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean {
        return item is SmartCardViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = layoutInflater.inflate(R.layout.smart_card_layout, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The cast needs the root of smart_card_layout to be a SmartCardView, or binding throws
     * ClassCastException. Payloads are ignored, so every bind passes the full view model.
     */
    override fun onBindViewHolder(viewModel: SmartCardViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as SmartCardView).setData(viewModel)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
