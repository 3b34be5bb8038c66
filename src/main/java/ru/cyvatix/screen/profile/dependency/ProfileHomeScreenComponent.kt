/*
 * Declares one accessor that supplies the profile home screen presenter.
 */
package ru.cyvatix.screen.profile.dependency

import ru.cyvatix.screen.profile.presenter.ProfileHomeScreenPresenter

interface ProfileHomeScreenComponent {
    fun getProfileMainViewPresenter(): ProfileHomeScreenPresenter
}
