/*
 * Event carrying the selected trip class as a plain string.
 */
package ru.cyvatix.otto_events.search

class TripClassSelectedEvent(val tripClass: String)
