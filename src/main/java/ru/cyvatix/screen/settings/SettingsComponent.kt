/*
 * Gives dependents access to the settings presenter.
 */
package ru.cyvatix.screen.settings

interface SettingsComponent {
    val settingsPresenter: SettingsPresenter
}
