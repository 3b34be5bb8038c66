/*
 * Carries one non-null String text, read from Java as a field.
 */
package ru.cyvatix.otto_events

class SearchToolbarTextChangedEvent(@JvmField val text: String)
