package ru.cyvatix.screen.sapsan_ticket.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsFlightDelegate
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * Shows the Sapsan train's flight item and its variants; both report to the same listener.
 */
class SapsanTrainAdapter(
    listener: SapsanDetailsListener
) : ListDelegationAdapter<List<TicketDetailsItem>>() {

    init {
        delegatesManager.addDelegate(TicketDetailsFlightDelegate(listener))
        delegatesManager.addDelegate(SapsanTicketVariantDelegate(listener))
        items = emptyList()
    }

    fun setData(data: List<Any?>) {
        items = data.filterIsInstance<TicketDetailsItem>()
        notifyDataSetChanged()
    }
}
