/*
 * Pairs a url with a name; neither is checked for null.
 */
package ru.cyvatix.otto_events.information

class SiteClickedEvent(val url: String?, val name: String?)
