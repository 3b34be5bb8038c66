/*
 * Immutable event holding a single source string that is set at construction.
 */
package ru.cyvatix.otto_events

class PriceCalendarShowEvent(val source: String)
