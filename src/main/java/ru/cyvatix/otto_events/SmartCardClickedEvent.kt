/*
 * Immutable event bundling a card's deeplink, title, numeric id and track id.
 */
package ru.cyvatix.otto_events

class SmartCardClickedEvent(val deeplink: String, val title: String, val cardId: Int, val trackId: String)
