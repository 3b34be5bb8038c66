/*
 * Screen-scoped Dagger component for the agencies screen opened from results, taking bindings from
 * AppComponent and exposing the assembled presenter.
 */
package ru.cyvatix.screen.agencies.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.di.scope.ScreenScope
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter

@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ResultAgenciesModule::class, FragmentModule::class]
)
interface ResultAgenciesComponent {
    val agenciesPresenter: AgenciesPresenter
}
