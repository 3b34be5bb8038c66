package ru.cyvatix.screen.journeyinfo.list.adapter

/**
 * Taps on the trip's settings row.
 */
interface JourneySettingsListener {
    fun onToggleNotificationsClicked()
    fun onSettingsClicked()
}
