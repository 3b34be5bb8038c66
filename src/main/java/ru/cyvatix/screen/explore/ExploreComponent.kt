package ru.cyvatix.screen.explore

import dagger.Component

/**
 * ExploreFragment builds one in onCreate and takes its presenter from it.
 */
@Component(
    dependencies = [AppComponent::class],
    modules = [ExploreModule::class]
)
@ScreenScope
interface ExploreComponent {
    val presenter: ExplorePresenter
}
