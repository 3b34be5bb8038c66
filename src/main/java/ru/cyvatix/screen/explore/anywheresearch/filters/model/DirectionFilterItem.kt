/*
 * Describes the state of each filter chip: a fixed string-resource title, a mutable check state
 * and the DirectionFilter the chip stands for. Each subclass only fixes the title, and the caller
 * supplies the check state and the filter. DirectionFilterView reads title and isChecked and flips
 * isChecked in place on tap, so the view and its owner share one instance.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters.model

import androidx.annotation.StringRes
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilter

/**
 * State of a direction filter's UI.
 */
sealed class DirectionFilterItem(
    @StringRes val title: Int,
    var isChecked: Boolean,
    val filter: DirectionFilter
) {

    class DirectionPriceFilterItem(isChecked: Boolean, filter: DirectionFilter) :
        DirectionFilterItem(
            R.string.budget,
            isChecked,
            filter
        )

    class DirectionOnlyDirectFilterItem(isChecked: Boolean, filter: DirectionFilter) :
        DirectionFilterItem(
            R.string.only_direct_filter,
            isChecked,
            filter
        )

    class DirectionSchengenVisaFilterItem(isChecked: Boolean, filter: DirectionFilter) :
        DirectionFilterItem(
            R.string.price_map_filters_schengen,
            isChecked,
            filter
        )

    class DirectionNoVisaFilterItem(isChecked: Boolean, filter: DirectionFilter) :
        DirectionFilterItem(
            R.string.no_visa_filter,
            isChecked,
            filter
        )

    class DirectionCISFilterItem(isChecked: Boolean, filter: DirectionFilter) :
        DirectionFilterItem(
            R.string.no_cis_filter,
            isChecked,
            filter
        )

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        /**
         * Two items are equal only when they have the same concrete subclass, title, check state
         * and filter, so flipping isChecked changes how an item compares with others.
         */
        if (other !is DirectionFilterItem || this::class != other::class) return false

        return title == other.title && isChecked == other.isChecked && filter == other.filter
    }

    /**
     * Mixes the same three fields as equals, in the same order and with multiplier 31, so equal
     * items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + filter.hashCode()
        return result
    }
}
