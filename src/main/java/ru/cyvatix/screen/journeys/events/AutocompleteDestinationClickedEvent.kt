/*
 * Wraps one clicked destination item model so it can be posted as an event.
 */
package ru.cyvatix.screen.journeys.events

import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel

class AutocompleteDestinationClickedEvent( val destination: JourneyDestinationItemModel)
