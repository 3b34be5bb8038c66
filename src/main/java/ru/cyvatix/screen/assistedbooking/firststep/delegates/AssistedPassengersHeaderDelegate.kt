/*
 * Adapter delegate for the heading above the passengers. Its model carries no data, so each bind
 * only sets the select-from-documents button's click listener to notify the listener.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersHeaderViewModel

/** Heads the passengers; its button fills them from the saved documents. */
class AssistedPassengersHeaderDelegate(private val listener: AssistedPassengersHeaderListener) :
    AbsListItemAdapterDelegate<AssistedPassengersHeaderViewModel, AssistedBookingFirstStepItem, AssistedPassengersHeaderDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedPassengersHeaderViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_first_step_passengers_header, parent, false))

    override fun onBindViewHolder(item: AssistedPassengersHeaderViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // There is no double-click check here, so each tap calls onSelectFromDocumentsClicked.
        holder.itemView.findViewById<View>(R.id.btnSelectFromDocuments).setOnClickListener { listener.onSelectFromDocumentsClicked() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface AssistedPassengersHeaderListener {
        fun onSelectFromDocumentsClicked()
    }
}
