/*
 * Lists what the ticket details presenter can ask of its screen: redraw from a model, show the
 * error state, or raise one of several toasts.
 */
package ru.cyvatix.screen.ticketdetails.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel

interface TicketDetailsView : MvpView {
    fun update(viewModel: TicketDetailsModel)
    fun showNoInternetErrorMessage()
    fun showError()
    fun showDefaultError()
    fun showHotelsSearchStartError()
    fun showSubscriptionNotAvailableForBusinessClassToast()
    fun showTicketDatePassedMessage()
}
