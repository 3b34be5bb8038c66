/*
 * Carries two nullable strings, url and name, read through Kotlin getters.
 */
package ru.cyvatix.otto_events.information

class BaggageClickedEvent(val url: String?, val name: String?)
