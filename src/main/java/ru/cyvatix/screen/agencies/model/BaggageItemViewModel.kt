/*
 * Pairs a baggage description with a title that may be null.
 */
package ru.cyvatix.screen.agencies.model

import ru.cyvatix.screen.ticketdetails.BaggageDescription

data class BaggageItemViewModel(
    val baggageDescription: BaggageDescription,
    val title: String?
)
