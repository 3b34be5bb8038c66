package ru.cyvatix.screen.journeys

/**
 * A journey to one place, or a tour of several.
 */
enum class JourneyType {
    SINGLE_DESTINATION, MULTIPLE_DESTINATIONS
}
