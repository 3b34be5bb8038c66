/*
 * Its url and name are nullable, so receivers must handle null.
 */
package ru.cyvatix.otto_events.information

class CheckInButtonClickedEvent(val url: String?, val name: String?)
