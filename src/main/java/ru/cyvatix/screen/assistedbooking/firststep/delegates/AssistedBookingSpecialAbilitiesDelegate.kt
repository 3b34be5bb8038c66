/*
 * Draws the special-abilities row of the first-step list. isForViewType claims only items of type
 * AssistedBookingSpecialAbilitiesViewModel. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills in its text and wires its tap. The holder keeps no view references, so
 * each bind looks the text view up again.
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
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBookingSpecialAbilitiesViewModel

/** Points passengers with special needs to the agency's own site. */
class AssistedBookingSpecialAbilitiesDelegate(private val listener: AssistedBookingSpecialAbilitiesListener) :
    AbsListItemAdapterDelegate<AssistedBookingSpecialAbilitiesViewModel, AssistedBookingFirstStepItem, AssistedBookingSpecialAbilitiesDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedBookingSpecialAbilitiesViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_first_step_special_abilities, parent, false))

    override fun onBindViewHolder(item: AssistedBookingSpecialAbilitiesViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        with(holder.itemView) {
            // The item's agencyName fills the format argument of the string resource.
            findViewById<TextView>(R.id.tvSpecialAbilities).text =
                resources.getString(R.string.assisted_first_step_special_abilities, item.agencyName)
            // The click is set on the whole row, not only on the text. Each bind replaces the
            // previous listener, so a recycled row never calls out twice.
            setOnClickListener { listener.specialAbilitiesClicked() }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface AssistedBookingSpecialAbilitiesListener {
        fun specialAbilitiesClicked()
    }
}
