/*
 * MVP view contract for the ticket subscriptions screen: the presenter pushes a
 * TicketSubscriptionsViewModel and error or status messages into the view, and user input comes
 * back out as ViewAction values on viewActions.
 */
package ru.cyvatix.screen.subscriptions.view

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionsViewModel

interface TicketSubscriptionsView : MvpView {

    val viewActions: Observable<ViewAction>

    fun setData(subscriptionItems: TicketSubscriptionsViewModel)

    fun showUpdatingError(show: Boolean)
    fun showDatePassedError()

    fun showAnotherDirectionUpdatingMessage()
    fun showTicketsUpdatingMessage()
    fun showSearchDatesPassedMessage()
    fun showToggleNotificationErrorMessage(error: Throwable)
    fun updateNoInternetView(show: Boolean)
    fun showTicketDisappearedError()
    fun showNoInternetMessage()

    /**
     * Each user gesture maps to one subtype; the two that act on a single ticket carry its
     * ticketHash, and the rest are singleton objects with no data.
     */
    sealed class ViewAction {
        data class TicketSubscriptionClicked(val ticketHash: String) : ViewAction()
        object UpdateSubscriptionTickets : ViewAction()
        object ToggleBestPriceNotifications : ViewAction()
        object ToggleAllTicketsNotifications : ViewAction()
        data class RemoveSubscriptionTicket(val ticketHash: String) : ViewAction()
        object RemoveAllSubscriptionTickets : ViewAction()
        object StartSearchFromSubscription : ViewAction()
    }
}
