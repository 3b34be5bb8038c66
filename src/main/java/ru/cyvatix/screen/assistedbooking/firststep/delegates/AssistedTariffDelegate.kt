/*
 * Adapter delegate for the tariff group row, drawn by TariffGroupView. All behaviour comes from
 * the callbacks that bind hands the view together with the TariffGroupViewModel. The info link is
 * resolved against the model's own selection flags, not against anything the view reports.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupView
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel

/** The agency's tariffs; the fare rules link opens the selected tariff's rules. */
class AssistedTariffDelegate(private val listener: AssistedTariffListener) :
    AbsListItemAdapterDelegate<TariffGroupViewModel, AssistedBookingFirstStepItem, AssistedTariffDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is TariffGroupViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_tariff_group, parent, false) as TariffGroupView)

    override fun onBindViewHolder(item: TariffGroupViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // Tariff picks go straight to the listener. The info link finds the first tariff with
        // isSelected and sends its link, and does nothing when none is selected. The nested list
        // state the view hands back is stored on the model, which outlives recycled holders.
        holder.view.setData(
            item,
            listener::onTariffSelected,
            { item.tariffList.firstOrNull { it.isSelected }?.let { listener.onTariffInfoClicked(it.link) } },
            { item.recyclerSavedState = it }
        )
    }

    class ViewHolder(val view: TariffGroupView) : RecyclerView.ViewHolder(view)

    interface AssistedTariffListener {
        fun onTariffSelected(id: String)
        fun onTariffInfoClicked(tariffLink: String)
    }
}
