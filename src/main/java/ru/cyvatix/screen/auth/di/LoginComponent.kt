/*
 * Builds the WorkerScope login graph from LoginModule over AppComponent, injecting LoginFragment
 * and exposing its LoginPresenter.
 */
package ru.cyvatix.screen.auth.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.auth.LoginPresenter

@WorkerScope
@Component(
    dependencies = arrayOf(AppComponent::class),
    modules = arrayOf(LoginModule::class)
)
interface LoginComponent {

    fun inject(fragment: LoginFragment)

    fun getLoginPresenter(): LoginPresenter
}
