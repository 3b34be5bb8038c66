package ru.cyvatix.screen.journeyinfo.list.adapter

/**
 * The trip's settings row: its notifications switch, and a warning mark when a setting keeps
 * directions from being found.
 */
data class JourneyInfoSettingsViewModel(
    val notificationsEnabled: Boolean,
    val showWarning: Boolean
) : JourneyInfoListItem
