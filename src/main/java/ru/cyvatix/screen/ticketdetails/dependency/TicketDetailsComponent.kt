/*
 * Declares a dependency component that supplies the ticket details presenter.
 */
package ru.cyvatix.screen.ticketdetails.dependency

import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter

interface TicketDetailsComponent {
    fun getTicketDetailsPresenter(): TicketDetailsPresenter
}
