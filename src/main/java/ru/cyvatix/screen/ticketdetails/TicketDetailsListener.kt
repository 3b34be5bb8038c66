/*
 * Joins the click-callback interfaces of ten list delegates into a single type. One object
 * implementing it can then be given to TicketDetailsAdapter, which passes that same object to each
 * delegate needing a callback.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdditionalButtonsDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBaggageSaleUpDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsCharterDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsFlightDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsPriceDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSaleUpDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSubscribeDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsTransferDelegate
import ru.cyvatix.screen.ticketdetails.delegate.booking.TicketDetailsAgencyInfoDelegate
import ru.cyvatix.screen.ticketdetails.delegate.booking.TicketDetailsAirlineInfoDelegate

/**
 * Declares no members of its own. A new delegate whose constructor takes a listener needs its
 * interface added here before the adapter can pass the shared listener to it.
 */
interface TicketDetailsListener :
    TicketDetailsPriceDelegate.TicketDetailsPriceItemListener,
    TicketDetailsSubscribeDelegate.TicketDetailsSubscribeItemListener,
    TicketDetailsFlightDelegate.TicketDetailsFlightItemListener,
    TicketDetailsAdditionalButtonsDelegate.TicketDetailsAdditionalButtonsItemListener,
    TicketDetailsTransferDelegate.TicketDetailsTransferItemListener,
    TicketDetailsSaleUpDelegate.TicketDetailsSaleUpItemListener,
    TicketDetailsCharterDelegate.TicketDetailsCharterItemListener,
    TicketDetailsAgencyInfoDelegate.Listener,
    TicketDetailsAirlineInfoDelegate.TicketDetailsAirlinesInfoItemListener,
    TicketDetailsBaggageSaleUpDelegate.TicketDetailsBaggageSaleUpItemListener
