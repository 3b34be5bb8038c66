/*
 * Dagger component that builds the directions presenter from AppComponent dependencies, within
 * CyvatixScope.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.scope.CyvatixScope

@Component(dependencies = [AppComponent::class])
@CyvatixScope
interface AnywhereDirectionsComponent {

    val presenter: AnywhereDirectionsPresenter
}
