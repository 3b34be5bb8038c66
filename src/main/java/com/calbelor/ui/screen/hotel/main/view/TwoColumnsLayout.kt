/*
 * The add method appends each view to the newest row until that row holds two views, then starts a
 * new full-width horizontal row. Calling removeAllViews forgets the current row.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Lays its items out in two equal columns, filling each row left to right.
 */
class TwoColumnsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var currentRow: LinearLayout? = null

    init {
        orientation = VERTICAL
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Without this reset, the next add would keep filling a row that is no longer attached.
        currentRow = null
    }

    fun add(view: View) {
        val row = currentRow?.takeIf { it.childCount < 2 } ?: LinearLayout(context).apply {
            orientation = HORIZONTAL
            weightSum = 2f
            this@TwoColumnsLayout.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }.also { currentRow = it }
        // A zero width with weight 1 out of a sum of 2 gives each cell half the row, so a third
        // view opens a second row and takes only half of it.
        row.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
