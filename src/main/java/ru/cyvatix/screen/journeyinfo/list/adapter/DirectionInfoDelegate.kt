/*
 * Renders JourneyDirectionViewModel rows of a JourneyInfoListItem list and reports taps on them.
 * The delegates manager picks this delegate through isForViewType, inflates the row in
 * onCreateViewHolder, then fills the view and attaches its click handler in onBindViewHolder.
 */
package ru.cyvatix.screen.journeyinfo.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.journeyinfo.fragment.JourneyDirectionSelectedListener
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyDirectionViewModel
import ru.cyvatix.screen.journeyinfo.list.view.JourneyInfoListItemView
import ru.cyvatix.utils.Hacks

class DirectionInfoDelegate(
        private val directionSelectedListener: JourneyDirectionSelectedListener
) : AbsListItemAdapterDelegate<JourneyDirectionViewModel, JourneyInfoListItem, DirectionInfoDelegate.ViewHolder>() {

    override fun isForViewType(item: JourneyInfoListItem, items: MutableList<JourneyInfoListItem>, position: Int): Boolean =
        item is JourneyDirectionViewModel

    override fun onBindViewHolder(item: JourneyDirectionViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflates with attachToRoot false, so the RecyclerView, not this call, adds the view to
        // the parent.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_journey_info_list_item, parent, false)
        return ViewHolder(view, directionSelectedListener)
    }

    class ViewHolder(itemView: View, private val listener: JourneyDirectionSelectedListener) : RecyclerView.ViewHolder(itemView) {

        fun bind(viewModel: JourneyDirectionViewModel) {
            // The cast throws ClassCastException unless the inflated layout's root view is a
            // JourneyInfoListItemView.
            with(itemView as JourneyInfoListItemView) {
                setData(viewModel)
                // The click listener is replaced on every bind, so a recycled view reports the
                // item it currently shows.
                setOnClickListener {
                    // A tap passes the journey id and direction id on, unless
                    // Hacks.needToPreventDoubleClick returns true.
                    if (!Hacks.needToPreventDoubleClick()) {
                        listener.onJourneyDirectionSelected(viewModel.journeyId, viewModel.id)
                    }
                }
            }
        }
    }

}
