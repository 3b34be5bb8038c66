/*
 * Immutable settings-list row holding the full duration range, the selected sub-range and an
 * optional start and end date, both nullable strings.
 */
package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.dates

import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem

data class DatesItem(
    val durationRangeMin: Int,
    val durationRangeMax: Int,
    val selectedDurationRangeMin: Int,
    val selectedDurationRangeMax: Int,
    val datesIntervalStart: String?,
    val datesIntervalEnd: String?
) : JourneySettingsItem
