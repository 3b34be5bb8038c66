/*
 * Carries one Long id, exposed through @JvmField as a plain Java field.
 */
package ru.cyvatix.otto_events

class HistoryItemClickedEvent(@JvmField val historyItemId: Long)
