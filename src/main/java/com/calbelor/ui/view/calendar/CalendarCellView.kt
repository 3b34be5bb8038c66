/*
 * Shows one day, and its look follows state fields the calendar sets on it. Selectability and
 * inactivity together set the alpha. Month membership sets the visibility. The range state sets
 * the activated flag, which state-list backgrounds can react to.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A day of the month. Days the user may not pick are dimmed; a picked day or range is shown
 * selected.
 */
class CalendarCellView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var isSelectable: Boolean = false
        set(value) {
            field = value
            updateAlpha()
        }

    var isCurrentMonth: Boolean = true
        set(value) {
            field = value
            // INVISIBLE, not GONE, keeps the cell's slot in its row, so the other days stay in
            // their weekday columns.
            visibility = if (value) VISIBLE else INVISIBLE
        }

    var isInactive: Boolean = false
        set(value) {
            field = value
            updateAlpha()
        }

    var rangeState: MonthCellDescriptor.RangeState = MonthCellDescriptor.RangeState.NONE
        set(value) {
            field = value
            isActivated = value != MonthCellDescriptor.RangeState.NONE
        }

    private fun updateAlpha() {
        // The cell is fully opaque only when it is selectable and not inactive. A selectable but
        // inactive day, for example, is drawn at 0.4.
        alpha = if (isSelectable && !isInactive) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
