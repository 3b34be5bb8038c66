package com.calbelor.ui.view.calendar

import org.threeten.bp.LocalDate

/**
 * One day cell. Selection and its place in a selected range change as the user picks dates.
 */
class MonthCellDescriptor(
    val date: LocalDate,
    val isCurrentMonth: Boolean,
    val isSelectable: Boolean,
    var isSelected: Boolean,
    val isToday: Boolean,
    val isInactive: Boolean,
    val value: Int,
    var rangeState: RangeState,
    var rangeValid: Boolean
) {
    enum class RangeState { NONE, FIRST, MIDDLE, LAST, SINGLE }
}
