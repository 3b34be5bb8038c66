/*
 * Holds the sort item's two states: a placeholder before results are final, and the chosen sort
 * once they are.
 */
package com.calbelor.ui.screen.filters.sort

sealed class SortItemViewModel {
    data class NotInitialized(
        val title: String,
        val isLoading: Boolean
    ) : SortItemViewModel()

    data class Initialized(
        val title: String,
        val enabled: Boolean,
        val showLocationPin: Boolean
    ) : SortItemViewModel()
}
