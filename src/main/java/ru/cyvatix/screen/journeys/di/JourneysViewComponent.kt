/*
 * Exposes the journeys screen presenter from a dependency component.
 */
package ru.cyvatix.screen.journeys.di

import ru.cyvatix.screen.journeys.JourneysPresenter

interface JourneysViewComponent {
    val journeysPresenter: JourneysPresenter
}
