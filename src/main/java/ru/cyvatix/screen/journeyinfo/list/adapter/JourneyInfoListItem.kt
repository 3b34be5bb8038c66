package ru.cyvatix.screen.journeyinfo.list.adapter

/**
 * A row of the trip info list: the settings row or a direction.
 */
interface JourneyInfoListItem
