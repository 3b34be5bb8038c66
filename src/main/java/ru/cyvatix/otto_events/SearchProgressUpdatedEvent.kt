/*
 * Carries one Int progress value as a plain field for Java callers.
 */
package ru.cyvatix.otto_events

class SearchProgressUpdatedEvent(@JvmField val progress: Int)
