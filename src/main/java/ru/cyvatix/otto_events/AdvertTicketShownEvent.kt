/*
 * Has no fields; receiving an instance is itself the whole message.
 */
package ru.cyvatix.otto_events

class AdvertTicketShownEvent
