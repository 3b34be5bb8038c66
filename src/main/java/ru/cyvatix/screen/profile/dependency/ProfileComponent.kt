/*
 * Dagger component that builds the profile screen's graph from the app-level component plus a
 * fragment module, injects the fragment and exposes its two presenters.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter
import ru.cyvatix.screen.profile.presenter.ProfilePresenter
import ru.cyvatix.screen.profile.view.ProfileFragment

@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface ProfileComponent {

    fun inject(profileFragment: ProfileFragment)

    fun getProfilePresenter(): ProfilePresenter

    fun getProfileHeaderPresenter(): ProfileHeaderPresenter
}
