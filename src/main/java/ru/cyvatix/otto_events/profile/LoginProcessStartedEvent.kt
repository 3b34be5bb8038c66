/*
 * Marker event with no data, marking that login has started.
 */
package ru.cyvatix.otto_events.profile

class LoginProcessStartedEvent
