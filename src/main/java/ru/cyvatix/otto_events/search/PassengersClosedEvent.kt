/*
 * Marker event with no data; its class alone signals passengers closed.
 */
package ru.cyvatix.otto_events.search

class PassengersClosedEvent
