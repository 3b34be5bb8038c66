/*
 * Holds an immutable snapshot for the meals payment view: the toggle items and a single state.
 */
package com.calbelor.ui.screen.filters.mealspayment

data class MealsPaymentFilterViewModel(
    val items: List<Item>,
    val state: State,
) {

    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean,
    )

    enum class State {
        DISABLED,
        LOADING,
        ENABLED,
    }
}
