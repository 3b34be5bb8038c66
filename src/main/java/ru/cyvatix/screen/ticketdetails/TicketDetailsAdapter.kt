/*
 * Builds the ticket details list by sending each TicketDetailsItem to one of fourteen delegates
 * registered at construction, ten of which get the shared listener for user actions. New content
 * arrives through setItems. It diffs the current list against the new one with
 * TicketDetailsDiffUtilCallback, stores the new list, then sends targeted change notifications
 * instead of a full refresh.
 */
package ru.cyvatix.screen.ticketdetails

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdditionalButtonsDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdditionalInfoDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdvertisementDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBaggageSaleUpDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBeforeBuyDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsCharterDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsFlightDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsPriceDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSaleUpDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentHeaderDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSubscribeDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsTransferDelegate
import ru.cyvatix.screen.ticketdetails.delegate.booking.TicketDetailsAgencyInfoDelegate
import ru.cyvatix.screen.ticketdetails.delegate.booking.TicketDetailsAirlineInfoDelegate
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsAdapter(
    listener: TicketDetailsListener
) : ListDelegationAdapter<List<TicketDetailsItem>>() {

    /**
     * AdapterDelegates checks delegates in the order they were added and uses the first one that
     * accepts an item, so each item type should be claimed by only one delegate.
     */
    init {
        with(delegatesManager) {
            addDelegate(TicketDetailsAdditionalButtonsDelegate(listener))
            addDelegate(TicketDetailsAdditionalInfoDelegate())
            addDelegate(TicketDetailsAdvertisementDelegate())
            addDelegate(TicketDetailsBeforeBuyDelegate())
            addDelegate(TicketDetailsFlightDelegate(listener))
            addDelegate(TicketDetailsPriceDelegate(listener))
            addDelegate(TicketDetailsSegmentHeaderDelegate())
            addDelegate(TicketDetailsSubscribeDelegate(listener))
            addDelegate(TicketDetailsTransferDelegate(listener))
            addDelegate(TicketDetailsSaleUpDelegate(listener))
            addDelegate(TicketDetailsCharterDelegate(listener))
            addDelegate(TicketDetailsAgencyInfoDelegate(listener))
            addDelegate(TicketDetailsAirlineInfoDelegate(listener))
            addDelegate(TicketDetailsBaggageSaleUpDelegate(listener))
        }
        // Starting from an empty list means the first setItems call has a list to diff against,
        // and every new item arrives as an insertion.
        items = emptyList()
    }

    /**
     * An empty new list removes every current row, and passing the same contents again produces no
     * notifications.
     */
    override fun setItems(items: List<TicketDetailsItem>) {
        // Move detection is off (false), so an item that changes position is reported as a removal
        // plus an insertion.
        val diffResult = DiffUtil.calculateDiff(TicketDetailsDiffUtilCallback(this.items, items), false)
        // The list must be replaced before dispatching, because the notifications make
        // RecyclerView read the new items from this adapter.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }
}
