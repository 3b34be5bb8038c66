/*
 * Event built with no arguments that exposes text through a custom getter.
 */
package ru.cyvatix.otto_events

class TravelNameUpdatedEvent() {
    val text: String
    get() {
        return throw NullPointerException()
    }
}
