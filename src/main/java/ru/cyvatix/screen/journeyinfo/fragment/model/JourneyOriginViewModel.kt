/*
 * Holds an origin's latitude and longitude, either of which may be null.
 */
package ru.cyvatix.screen.journeyinfo.fragment.model

class JourneyOriginViewModel(
    val latitude: Double?,
    val longitude: Double?
)
