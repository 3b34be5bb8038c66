package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A week: seven cells of equal width. A tap on a day cell passes its descriptor (the cell's tag)
 * to the listener; the header row of weekday names takes no taps.
 */
open class CalendarRowView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var isHeaderRow: Boolean = false

    init {
        orientation = HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            getChildAt(i).layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        }
    }

    fun setCellClickListener(listener: ((MonthCellDescriptor) -> Unit)?) {
        if (isHeaderRow) return
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { cell ->
                (cell.tag as? MonthCellDescriptor)?.let { listener?.invoke(it) }
            }
        }
    }

    fun setCellHeight(height: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).layoutParams = (getChildAt(i).layoutParams as LayoutParams).apply { this.height = height }
        }
    }
}
