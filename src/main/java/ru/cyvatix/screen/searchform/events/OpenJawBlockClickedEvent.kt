package ru.cyvatix.screen.searchform.events

/**
 * Posted when a block (place or date, by type) of a multi-city segment is tapped.
 */
class OpenJawBlockClickedEvent(val segmentNumber: Int, val type: Int)
