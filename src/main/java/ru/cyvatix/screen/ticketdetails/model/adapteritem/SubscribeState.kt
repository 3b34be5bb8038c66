package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.screen.searching.SubscribeButtonState

/**
 * The ticket's subscribe control takes the same states as the searching screen's subscribe button.
 */
typealias SubscribeState = SubscribeButtonState
