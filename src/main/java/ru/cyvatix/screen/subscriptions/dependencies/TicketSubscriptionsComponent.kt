/*
 * Gives access to the ticket subscriptions presenter through one property.
 */
package ru.cyvatix.screen.subscriptions.dependencies

import ru.cyvatix.screen.subscriptions.presenter.TicketSubscriptionsPresenter

interface TicketSubscriptionsComponent {
    val ticketSubscriptionsPresenter: TicketSubscriptionsPresenter
}
