/*
 * Lists what the subscription ticket presenter can ask of its screen: redraw from a model, show
 * the error state, or raise one of several toasts.
 */
package ru.cyvatix.screen.ticketdetails.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel

interface SubscriptionTicketView : MvpView {
    fun update(viewModel: SubscriptionTicketModel)
    fun showNoInternetErrorMessage()
    fun showError()
    fun showDefaultError()
    fun showHotelsSearchStartError()
    fun showTicketUpdatingToast()
    fun showTicketDisappearedFromResultsToast()
}
