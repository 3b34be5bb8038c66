/*
 * Dependency component that exposes the presenter driving destination selection to whatever
 * injects or builds that screen.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.dependencies

import ru.cyvatix.screen.discovery.journeycreation.destination_selection.presenter.JourneyDestinationSelectionPresenter

interface JourneyDestinationSelectionComponent {

    fun getTravelDestinationSelectionPresenter(): JourneyDestinationSelectionPresenter
}
