package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

/**
 * Model for subscription ticket data
 */
data class SubscriptionTicketModel(
    val ticketDetailsItemList: List<TicketDetailsItem>,
    val ticketTitleModel: TitleModel,
    val buyButtonState: SubscriptionTicketInteractor.BuyButtonState,
    val bestPrice: String
)
