/*
 * Event type for a created journey, taking no constructor arguments.
 */
package ru.cyvatix.otto_events.discover

class JourneyCreatedEvent {
    val journeyId: String
        get() = throw NullPointerException()
}
