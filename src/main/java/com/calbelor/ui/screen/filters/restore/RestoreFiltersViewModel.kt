/*
 * Screen state: either not initialized, with a loading flag, or initialized.
 */
package com.calbelor.ui.screen.filters.restore

sealed class RestoreFiltersViewModel {
    data class NotInitialized(val isLoading: Boolean) : RestoreFiltersViewModel()
    object Initialized : RestoreFiltersViewModel()
}
