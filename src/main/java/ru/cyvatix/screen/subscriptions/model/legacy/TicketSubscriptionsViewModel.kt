/*
 * Groups a route's IATA codes, the subscription rows, whether any tickets exist and an updating
 * flag.
 */
package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.screen.subscriptions.model.SubscriptionItem

class TicketSubscriptionsViewModel(
    val routeIatas: List<String>,
    val hasTickets: Boolean,
    val listItems: List<SubscriptionItem>,
    val updating: Boolean
)
