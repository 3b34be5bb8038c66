/*
 * Immutable snapshot of the results screen: results, ticket count, scroll-to-top flag.
 */
package ru.cyvatix.screen.results.viewmodel

data class ResultsViewModel(
    val allResultsViewModel: AllResultsViewModel,
    val ticketsCount: Int,
    val scrollToTop: Boolean
)
