/*
 * Exposes the presenter that the fragment takes from its dependency graph.
 */
package ru.cyvatix.screen.filters.ui.segment.details

interface SegmentFiltersComponent {
    val presenter: SegmentFiltersContract.Presenter
}
