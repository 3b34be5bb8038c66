/*
 * Adapter delegate that shows a TicketDetailsAdvertisementItem in an AdvertisementView, which
 * serves as the holder's whole item view and receives the item's advertisement on each bind.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdvertisementItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.ui.views.AdvertisementView
import ru.cyvatix.utils.AndroidUtils

class TicketDetailsAdvertisementDelegate : AbsListItemAdapterDelegate
<TicketDetailsAdvertisementItem, TicketDetailsItem, RecyclerView.ViewHolder>() {

    // The cast holds because onCreateViewHolder always uses an AdvertisementView as the item view.
    override fun onBindViewHolder(
        item: TicketDetailsAdvertisementItem,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder.itemView as AdvertisementView).bindTo(item.advertisement)
    }

    override fun isForViewType(
        item: TicketDetailsItem,
        items: List<TicketDetailsItem>,
        position: Int
    ): Boolean = item is TicketDetailsAdvertisementItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AdvertisementView.create(parent).run {
            // Assumes create gave the view MarginLayoutParams; 12dp is added to its existing top
            // margin, e.g. 24px more on a screen of density 2.
            layoutParams = layoutParams.apply {
                this as ViewGroup.MarginLayoutParams
                topMargin += AndroidUtils.convertDPtoPixels(context, 12f)
            }
            // A bare anonymous holder is enough because binding reads everything from itemView.
            object : RecyclerView.ViewHolder(this) {}
        }
    }

    private companion object
}
