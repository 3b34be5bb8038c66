/*
 * Immutable snapshot of the vibe filter items, each with a key, title and checked state.
 */
package com.calbelor.ui.screen.filters.vibe

data class VibeFilterViewModel(
    val items: List<Item>
) {

    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
