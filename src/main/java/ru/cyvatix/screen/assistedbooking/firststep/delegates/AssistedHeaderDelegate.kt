/*
 * Adapter delegate for the list's header row. It shows the agency name from
 * AssistedHeaderViewModel and sends help button taps to the listener. Views are looked up by id on
 * each bind rather than kept in the holder, and the click listener is set again every time.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedHeaderViewModel

/** The agency the ticket is booked with, and the help button. */
class AssistedHeaderDelegate(private val listener: AssistedHeaderListener) :
    AbsListItemAdapterDelegate<AssistedHeaderViewModel, AssistedBookingFirstStepItem, AssistedHeaderDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedHeaderViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_first_step_header, parent, false))

    override fun onBindViewHolder(item: AssistedHeaderViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.itemView.findViewById<TextView>(R.id.tvAgencyName).text = item.agencyName
        // This tap has no double-click check, so each tap reaches helpIconClicked.
        holder.itemView.findViewById<View>(R.id.btnHelp).setOnClickListener { listener.helpIconClicked() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface AssistedHeaderListener {
        fun helpIconClicked()
    }
}
