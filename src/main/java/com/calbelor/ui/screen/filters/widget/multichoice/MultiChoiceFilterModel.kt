/*
 * Describes the two states of a multi-choice filter. Before its data arrives, the filter carries
 * only a loading flag. Once loaded, it carries the filtered hotel count and a list that mixes
 * Group entries and checkable Items. An Item's checked flag can change in place, and it does not
 * count toward equality.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.calbelor.ui.screen.filters.FiltersViewModel

sealed class MultiChoiceFilterModel {

    data class NotInitialized(
        val isLoading: Boolean
    ) : MultiChoiceFilterModel()

    data class Initialized(
        val filteredHotelsCount: FiltersViewModel.FiltersResult.FilteredHotelsCount,
        val items: List<BaseItem>
    ) : MultiChoiceFilterModel()

    interface BaseItem

    object Group : BaseItem

    data class Item(
        val key: String,
        val text: String,
        var checked: Boolean
    ) : BaseItem {

        // Equality and hash ignore the checked state.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Item
            if (key != other.key) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            // For key "a" and text "b" this gives 97 * 31 + 98 = 3105 whatever checked is, which
            // matches equals.
            return key.hashCode() * 31 + text.hashCode()
        }

        companion object
    }
}
