/*
 * Dagger component for the explore screen that builds its presenter from the application
 * component.
 */
package ru.cyvatix.screen.explore

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.scope.ScreenScope

@Component(
    dependencies = [AppComponent::class]
)
@ScreenScope
interface ExploreComponent {
    val presenter: ExplorePresenter
}
