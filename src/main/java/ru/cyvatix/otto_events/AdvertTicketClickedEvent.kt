/*
 * Carries no fields, so subscribers learn only that this event occurred.
 */
package ru.cyvatix.otto_events

class AdvertTicketClickedEvent
