/*
 * Immutable event carrying a database id, a server id and a list position together.
 */
package ru.cyvatix.otto_events

class HistoryItemRemoveButtonClickedEvent(val databaseItemId: Long, val serverItemId: Long, val position: Int)
