package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate

/**
 * A row of the trip settings list: directions, dates or the additional settings.
 */
interface JourneySettingsItem
