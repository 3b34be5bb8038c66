package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * Model for the whole page with ticket data
 */
data class TicketDetailsModel(
    val ticketDetailsItemList: List<TicketDetailsItem>,
    val ticketTitleModel: TitleModel,
    val bestPrice: String
)
