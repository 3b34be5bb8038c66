/*
 * Event for a typo click, carrying a single name string.
 */
package ru.cyvatix.otto_events.information

class TypoClickedEvent(val name: String)
