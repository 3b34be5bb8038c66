/*
 * Immutable event holding a card's numeric id and its track id.
 */
package ru.cyvatix.otto_events

class SmartCardShowedEvent(val cardId: Int, val trackId: String)
