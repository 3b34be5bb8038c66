/*
 * Carries a computed destination views count and an optional, nullable page type.
 */
package ru.cyvatix.otto_events.discover

class DestinationViewsCountCalculatedEvent(
    val count: Int,
    val pageType: Int?,
)
