/*
 * Event identifying an updated journey by its string journeyId.
 */
package ru.cyvatix.otto_events.discover

class JourneyUpdatedEvent(val journeyId: String)
