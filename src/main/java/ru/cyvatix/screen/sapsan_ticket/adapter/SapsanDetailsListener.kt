/*
 * Joins the variant-selection and flight-item listener contracts into one interface, with empty
 * default bodies for three flight-item callbacks that implementers may skip.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsFlightDelegate

interface SapsanDetailsListener :
    SapsanTicketVariantDelegate.SapsanVariantsListener,
    TicketDetailsFlightDelegate.TicketDetailsFlightItemListener {
    override fun onFlightInfoClicked(flightPosition: Int, itemPosition: Int) {}
    override fun onCheckInClicked(url: String, title: String) {}
    override fun onLowcosterClicked() {}
}
