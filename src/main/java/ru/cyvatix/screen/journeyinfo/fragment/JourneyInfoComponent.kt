/*
 * Dependency-injection component that supplies the presenter for the journey info screen.
 */
package ru.cyvatix.screen.journeyinfo.fragment

interface JourneyInfoComponent {
    fun getJourneyInfoPresenter(): JourneyInfoPresenter
}
