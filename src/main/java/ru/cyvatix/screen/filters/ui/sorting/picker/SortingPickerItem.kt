/*
 * Holds one sort option: its SortType, the string resource for its title and whether it is the
 * current choice. equals and hashCode cover all three fields, including the mutable isSelected.
 * Two items with the same type and title are therefore unequal when only one of them is selected.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import androidx.annotation.StringRes
import ru.cyvatix.proposal.SortType

class SortingPickerItem(
    val sortingType: SortType,
    @param:StringRes
    val titleResId: Int,
    var isSelected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingPickerItem) return false

        if (sortingType != other.sortingType) return false
        if (titleResId != other.titleResId) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sortingType.hashCode()
        result = 31 * result + titleResId
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SortingPickerItem(sortingType=$sortingType, titleResId=$titleResId, isSelected=$isSelected)"
    }
}
