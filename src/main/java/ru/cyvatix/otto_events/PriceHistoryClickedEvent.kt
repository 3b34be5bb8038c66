package ru.cyvatix.otto_events

/**
 * Declared as an object, so every use refers to one shared instance.
 */
object PriceHistoryClickedEvent
