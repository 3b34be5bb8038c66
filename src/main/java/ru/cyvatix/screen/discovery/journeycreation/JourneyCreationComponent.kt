package ru.cyvatix.screen.discovery.journeycreation

/**
 * Exposes the presenter that JourneyCreationFragment takes from its dependency graph.
 */
interface JourneyCreationComponent {
	val journeyCreationPresenter: JourneyCreationPresenter
}
