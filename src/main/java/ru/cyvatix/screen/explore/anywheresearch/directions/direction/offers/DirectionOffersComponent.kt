/*
 * Exposes the direction-offers presenter from a dependency graph.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

interface DirectionOffersComponent {
    fun getPresenter(): DirectionOffersPresenter
}
