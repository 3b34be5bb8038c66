package ru.cyvatix.screen.sapsan_ticket.model

/**
 * Items of the Sapsan screen (the train's flight item, then its variants), the shown price and
 * the passengers it is for.
 */
data class SapsanViewModel(
    val items: List<Any?>,
    val price: Long,
    val passengersCount: Int
)
