/*
 * Marker event with no data, posted for an information click.
 */
package ru.cyvatix.otto_events.information

class InformationClickedEvent
