/*
 * Carries url and name; without @JvmField, Java reads them through getters.
 */
package ru.cyvatix.otto_events.information

class FeedbackClickedEvent(val url: String?, val name: String?)
