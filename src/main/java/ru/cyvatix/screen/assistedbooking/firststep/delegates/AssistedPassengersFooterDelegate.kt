/*
 * Adapter delegate for the row below the passengers, drawn by
 * AssistedBookingFirstStepPassengersFooterView. On bind it gives the view the model and three
 * callbacks. The terms and privacy links go straight to the listener; the save checkbox first
 * records its state in the model and then reports it.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepPassengersFooterView
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel

/** Under the passengers: whether to save them as documents, with the terms and privacy links. */
class AssistedPassengersFooterDelegate(private val listener: AssistedPassengersFooterListener) :
    AbsListItemAdapterDelegate<AssistedPassengersFooterViewModel, AssistedBookingFirstStepItem, AssistedPassengersFooterDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedPassengersFooterViewModel

    /**
     * The cast requires the layout's root view to be an
     * AssistedBookingFirstStepPassengersFooterView; any other root throws ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_first_step_passengers_footer, parent, false)
            as AssistedBookingFirstStepPassengersFooterView
    )

    override fun onBindViewHolder(item: AssistedPassengersFooterViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.view.setData(item)
        // The checkbox state is stored on the model before the listener hears of it, so a later
        // rebind of this row shows the state the user picked.
        holder.view.setListeners(listener::termsOfUseClicked, listener::privacyClicked) { saved ->
            item.saveDataChecked = saved
            listener.saveDocumentsStateChanged(saved)
        }
    }

    class ViewHolder(val view: AssistedBookingFirstStepPassengersFooterView) : RecyclerView.ViewHolder(view)

    interface AssistedPassengersFooterListener {
        fun termsOfUseClicked()
        fun privacyClicked()
        fun saveDocumentsStateChanged(saved: Boolean)
    }
}
