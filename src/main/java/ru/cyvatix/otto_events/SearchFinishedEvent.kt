/*
 * Marker class with no fields, so each new instance is a distinct object.
 */
package ru.cyvatix.otto_events

class SearchFinishedEvent
