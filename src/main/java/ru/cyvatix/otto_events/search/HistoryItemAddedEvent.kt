/*
 * Marker event with no data, signalling that a history item was added.
 */
package ru.cyvatix.otto_events.search

class HistoryItemAddedEvent
