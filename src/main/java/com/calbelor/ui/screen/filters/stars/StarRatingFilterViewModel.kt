/*
 * Immutable snapshot of the star rating filter: one item per star count with its checked flag,
 * plus whether the row is enabled.
 */
package com.calbelor.ui.screen.filters.stars

data class StarRatingFilterViewModel(
    val items: List<Item>,
    val state: State
) {

    data class Item(
        val numStars: Int,
        val checked: Boolean
    )

    enum class State {
        DISABLED,
        ENABLED
    }
}
