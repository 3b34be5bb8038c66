/*
 * Immutable data class holding a ResultItem list alongside an integer header count, with generated
 * equals and copy.
 */
package ru.cyvatix.screen.results.viewmodel

data class AllResultsViewModel(
    val items: List<ResultItem>,
    val allResultsHeadersCount: Int
)
