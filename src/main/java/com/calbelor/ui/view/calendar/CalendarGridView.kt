/*
 * Stacks week rows vertically with a divider between each pair of rows. The style setters walk
 * through every row and cell, so a new colour, background or height also reaches rows that already
 * exist. Every child must be a CalendarRowView and every cell a TextView, or the casts fail.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The weeks of a month, one row each, separated by thin dividers.
 */
class CalendarGridView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The number of weeks shown by the last configured month.
     */
    var oldNumRows: Int = 0

    init {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun setDividerColor(color: Int) {
        dividerDrawable = object : ColorDrawable(color) {
            // ColorDrawable reports no intrinsic height of its own. Fixing the height at 1 px
            // gives LinearLayout a one-pixel divider to reserve and draw.
            override fun getIntrinsicHeight() = 1
        }
    }

    fun setDayBackground(resId: Int) = forEachCell { it.setBackgroundResource(resId) }

    /**
     * A colour state list lets the text colour follow cell states such as activated or enabled.
     */
    fun setDayTextColor(resId: Int) = forEachCell { it.setTextColor(ContextCompat.getColorStateList(context, resId)) }

    fun setCellHeight(height: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as CalendarRowView).setCellHeight(height)
        }
    }

    private fun forEachCell(action: (TextView) -> Unit) {
        for (i in 0 until childCount) {
            val row = getChildAt(i) as CalendarRowView
            for (c in 0 until row.childCount) {
                action(row.getChildAt(c) as TextView)
            }
        }
    }
}
