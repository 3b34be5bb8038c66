/*
 * Marker event with no data, marking that login has finished.
 */
package ru.cyvatix.otto_events.profile

class LoginProcessFinishedEvent
