/*
 * Declares a dependency component that hands out the subscription ticket presenter.
 */
package ru.cyvatix.screen.ticketdetails.dependency

import ru.cyvatix.screen.ticketdetails.presenter.SubscriptionTicketPresenter

interface SubscriptionTicketComponent {
    fun getSubscriptionTicketPresenter(): SubscriptionTicketPresenter
}
