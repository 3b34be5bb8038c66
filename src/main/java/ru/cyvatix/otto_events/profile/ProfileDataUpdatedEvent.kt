/*
 * Marker event with no data, signalling that profile data changed.
 */
package ru.cyvatix.otto_events.profile

class ProfileDataUpdatedEvent
