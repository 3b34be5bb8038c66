/*
 * Twelve ticket categories, one of which each TicketViewModel carries as type.
 */
package ru.cyvatix.screen.results.viewmodel

enum class ResultViewType {
    ADVERT,
    SELECTED,
    CHEAPEST,
    COMFORTABLE_STOP,
    CHEAPEST_DIRECT,
    FASTEST,
    OVERDAY,
    KIDS,
    OPTIMAL,
    POPULAR,
    DIRECT,
    REGULAR
}
