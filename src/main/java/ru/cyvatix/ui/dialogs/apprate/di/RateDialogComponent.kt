/*
 * Declares the injection entry point that supplies a RateDialog's dependencies.
 */
package ru.cyvatix.ui.dialogs.apprate.di

import ru.cyvatix.ui.dialogs.apprate.RateDialog

interface RateDialogComponent {
    fun inject(target: RateDialog)
}
