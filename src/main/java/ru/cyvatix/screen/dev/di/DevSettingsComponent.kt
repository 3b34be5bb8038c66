/*
 * Lets the dev settings fragment receive its dependencies through injection.
 */
package ru.cyvatix.screen.dev.di

import ru.cyvatix.screen.dev.ui.DevSettingsFragment

interface DevSettingsComponent {

    fun inject(fragment: DevSettingsFragment)
}
