/*
 * Receives the complete list of ticket detail rows, which replaces the list the adapter shows.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

interface AssistedTicketBottomSheetView : MvpView {

    fun setData(models: List<TicketDetailsItem>)
}
