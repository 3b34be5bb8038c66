/*
 * Holds one destination item model, the same shape as the autocomplete click event.
 */
package ru.cyvatix.screen.journeys.events

import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel

class TravelDestinationClickedEvent( val destination: JourneyDestinationItemModel)
