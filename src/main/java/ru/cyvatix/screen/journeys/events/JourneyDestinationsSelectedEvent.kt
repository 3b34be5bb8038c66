/*
 * Carries the list of selected journey places as one event object.
 */
package ru.cyvatix.screen.journeys.events

import ru.cyvatix.screen.discovery.journeycreation.JourneyPlaceParcelable

class JourneyDestinationsSelectedEvent( val selectedDestinations: List<JourneyPlaceParcelable>)
