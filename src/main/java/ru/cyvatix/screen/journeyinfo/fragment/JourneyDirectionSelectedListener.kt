/*
 * Callback fired when a direction within a journey is picked, carrying both the journey id and the
 * direction id.
 */
package ru.cyvatix.screen.journeyinfo.fragment

interface JourneyDirectionSelectedListener {
    fun onJourneyDirectionSelected(journeyId: String, directionId: String)
}
