/*
 * Holds a direction id and a throwable, both exposed as plain public fields for Java callers.
 */
package ru.cyvatix.otto_events

class TicketSubscriptionsUpdateErrorEvent(@JvmField val updatingDirectionId: String, @JvmField val throwable: Throwable)
