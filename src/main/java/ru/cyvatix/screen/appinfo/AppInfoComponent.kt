/*
 * Exposes the AppInfoPresenter that the app info fragment takes from its component.
 */
package ru.cyvatix.screen.appinfo

interface AppInfoComponent {
    val providePresenter : AppInfoPresenter
}
