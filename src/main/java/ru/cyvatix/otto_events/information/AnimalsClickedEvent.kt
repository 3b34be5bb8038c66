/*
 * Holds a url and a name, either of which may be null.
 */
package ru.cyvatix.otto_events.information

class AnimalsClickedEvent(val url: String?, val name: String?)
