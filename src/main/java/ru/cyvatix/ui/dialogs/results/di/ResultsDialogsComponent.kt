package ru.cyvatix.ui.dialogs.results.di

import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog

/**
 * Dagger-style entry point that fills the injected members of InvalidFiltersDialog.
 */
interface ResultsDialogsComponent {

    fun inject(fragment: InvalidFiltersDialog)
}
