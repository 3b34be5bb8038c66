/*
 * Dagger component exposing the card presenter, resolved through this card's module and the
 * dependencies interface.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import dagger.Component

@Component(modules = [DistanceTargetCardModule::class], dependencies = [DistanceTargetCardDependencies::class])
interface DistanceTargetCardComponent {

    fun presenter(): DistanceTargetCardPresenter
}
