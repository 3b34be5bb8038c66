/*
 * Marker event with no data, posted when a login button is clicked.
 */
package ru.cyvatix.otto_events.subscriptions

class LoginButtonClickedEvent
