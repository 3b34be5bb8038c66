/*
 * Dagger component that builds GatesPresenter only from what GatesDependencies supplies, with no
 * modules of its own.
 */
package com.calbelor.ui.screen.search.gates

import dagger.Component

@Component(
    dependencies = [GatesDependencies::class]
)
interface GatesComponent {
    fun presenter(): GatesPresenter
}
