/*
 * Holds a list of Info kinds for one ticket details entry.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

class TicketDetailsBeforeBuyItem(
    val segments: List<Info>
) : TicketDetailsItem {

    enum class Info {
        BASIC, BAGGAGE, BAGGAGE_ADDITIONAL, AIRCRAFT
    }
}
