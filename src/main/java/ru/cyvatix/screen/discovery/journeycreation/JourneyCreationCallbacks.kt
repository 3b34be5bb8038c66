package ru.cyvatix.screen.discovery.journeycreation

import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.additional.AdditionalDelegate
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.dates.DatesDelegate
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.directions.DirectionsDelegate

/**
 * Every callback of the trip settings rows, so one object, the presenter, serves all of them.
 */
interface JourneyCreationCallbacks : DirectionsDelegate.Callbacks, DatesDelegate.Callbacks, AdditionalDelegate.Callbacks
