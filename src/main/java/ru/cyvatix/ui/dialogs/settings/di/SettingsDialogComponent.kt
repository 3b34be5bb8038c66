package ru.cyvatix.ui.dialogs.settings.di

import ru.cyvatix.ui.dialogs.settings.SettingsDialog

/**
 * Dagger-style entry point that fills the injected members of SettingsDialog.
 */
interface SettingsDialogComponent {

    fun inject(fragment: SettingsDialog)
}
