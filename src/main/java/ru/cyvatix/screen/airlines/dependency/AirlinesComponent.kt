/*
 * Dependency interface that supplies the AirlinesPresenter for the airlines screen.
 */
package ru.cyvatix.screen.airlines.dependency

import ru.cyvatix.screen.airlines.presenter.AirlinesPresenter

interface AirlinesComponent {

    fun airlinesPresenter(): AirlinesPresenter
}
