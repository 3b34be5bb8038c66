/*
 * Immutable snapshot passed to JourneyCreationFragment.update: isNewJourney picks the screen
 * title, and the whole model goes to JourneySettingsAdapter.bindModel.
 */
package ru.cyvatix.screen.discovery.journeycreation

import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.additional.AdditionalItem
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.dates.DatesItem
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.directions.DirectionsItem

data class JourneyCreationModel(
    val isNewJourney: Boolean,
    val directions: DirectionsItem,
    val dates: DatesItem,
    val additional: AdditionalItem
)
