/*
 * Carries nullable url and name strings, set only at construction.
 */
package ru.cyvatix.otto_events.information

class WikiClickedEvent(val url: String?, val name: String?)
