/*
 * Adapter delegate that draws the pay button row of the first-step list and sends taps to its
 * listener. The adapter picks it through isForViewType for AssistedBuyButtonViewModel items. It
 * inflates the button layout once per holder and sets the click listener again on every bind.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBuyButtonViewModel
import ru.cyvatix.utils.Hacks

/** The button that goes on to payment. */
class AssistedBuyButtonDelegate(private val listener: AssistedBuyButtonListener) :
    AbsListItemAdapterDelegate<AssistedBuyButtonViewModel, AssistedBookingFirstStepItem, AssistedBuyButtonDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedBuyButtonViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_buy_button, parent, false))

    /**
     * The item carries nothing used here. The bind only sets the click listener, which replaces
     * any listener left on a recycled holder.
     */
    override fun onBindViewHolder(item: AssistedBuyButtonViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.itemView.findViewById<View>(R.id.btnBuy).setOnClickListener {
            // The listener is called only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) listener.onBuyButtonClicked()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface AssistedBuyButtonListener {
        fun onBuyButtonClicked()
    }
}
