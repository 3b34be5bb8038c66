/*
 * Carries one String id that may be null, as a Java field.
 */
package ru.cyvatix.otto_events

class TicketSubscriptionsUpdatedEvent(@JvmField val updatedDirectionId: String?)
