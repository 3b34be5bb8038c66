/*
 * RecyclerView adapter for the first booking step that sends each row to one of nine adapter
 * delegates through AdapterDelegatesManager. Every delegate gets the same Listener, so one object
 * handles the clicks and edits from all row types. setItems only swaps the list, so the caller
 * must notify the adapter afterwards. notifyPassengersFooterChanged refreshes just the passengers
 * footer row without rebinding the whole list.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedBookingSpecialAbilitiesDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedBuyButtonDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedContactsDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedHeaderDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedPassengerDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedPassengersFooterDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedPassengersHeaderDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedTariffDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedTicketInfoDelegate
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel

class AssistedBookingFirstStepAdapter(listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems runs. setItems replaces the whole list
     * rather than merging into it.
     */
    private var items: List<AssistedBookingFirstStepItem> = emptyList()
    private val delegatesManager = AdapterDelegatesManager<List<AssistedBookingFirstStepItem>>()

    /**
     * The manager gives view types in the order delegates are added and asks each delegate in turn
     * whether it handles an item. If two delegates could accept the same item, the one added first
     * wins.
     */
    init {
        delegatesManager.apply {
            addDelegate(AssistedHeaderDelegate(listener))
            addDelegate(AssistedTicketInfoDelegate(listener))
            addDelegate(AssistedTariffDelegate(listener))
            addDelegate(AssistedPassengersHeaderDelegate(listener))
            addDelegate(AssistedPassengersFooterDelegate(listener))
            addDelegate(AssistedContactsDelegate(listener))
            addDelegate(AssistedBuyButtonDelegate(listener))
            addDelegate(AssistedBookingSpecialAbilitiesDelegate(listener))
            addDelegate(AssistedPassengerDelegate(listener))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    /**
     * The manager finds the delegate whose isForViewType accepts items[position]. An item that no
     * delegate accepts makes the manager fail here.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder)

    /**
     * Sends no notification. AssistedBookingFirstStepFragment.setData calls notifyDataSetChanged
     * right after this.
     */
    fun setItems(items: List<AssistedBookingFirstStepItem>) {
        this.items = items
    }

    /**
     * Scans from the top and stops at the first AssistedPassengersFooterViewModel. For example,
     * items [header, passenger, passenger, footer] give index 3, so only row 3 rebinds.
     */
    fun notifyPassengersFooterChanged() {
        var index = -1
        for ((i, item) in items.withIndex()) {
            if (item is AssistedPassengersFooterViewModel) {
                index = i
                break
            }
        }
        notifyItemChanged(index)
    }

    /**
     * Joins the listener interfaces of all nine delegates, so a single object, the presenter in
     * AssistedBookingFirstStepFragment, serves every row.
     */
    interface Listener : AssistedTicketInfoDelegate.AssistedTicketInfoListener,
        AssistedHeaderDelegate.AssistedHeaderListener,
        AssistedTariffDelegate.AssistedTariffListener,
        AssistedPassengersHeaderDelegate.AssistedPassengersHeaderListener,
        AssistedPassengersFooterDelegate.AssistedPassengersFooterListener,
        AssistedBuyButtonDelegate.AssistedBuyButtonListener,
        AssistedBookingSpecialAbilitiesDelegate.AssistedBookingSpecialAbilitiesListener,
        AssistedPassengerDelegate.AssistedPassengersListener,
        AssistedContactsDelegate.Listener
}
