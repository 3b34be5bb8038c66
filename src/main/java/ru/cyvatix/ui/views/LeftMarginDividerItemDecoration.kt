/*
 * Paints a filled bar of divider_height along the bottom edge of each visible row, inset from the
 * left by marginLeft. The bar is not drawn under the row at the last adapter position.
 * getItemOffsets sets no offsets, so the bar overlaps the bottom pixels of the row rather than
 * adding space between rows.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R

/**
 * Divider between RecyclerView elements with left side margin.
 */
class LeftMarginDividerItemDecoration(
    context: Context,
    private val marginLeft: Int =
        context.resources.getDimensionPixelSize(R.dimen.guides_standard_margin)
) : RecyclerView.ItemDecoration() {
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.divider_height)

    init {
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val dataSize = (parent.adapter as RecyclerView.Adapter<*>).itemCount
        val lastItemPosition = dataSize - 1
        if (parent.getChildAdapterPosition(view) == lastItemPosition) return
    }

    /**
     * Drawing in onDrawOver places the bar on top of the row's own content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDivider(c, parent)
    }

    private fun drawDivider(canvas: Canvas, recyclerView: RecyclerView) {
        val dataSize = (recyclerView.adapter as RecyclerView.Adapter<*>).itemCount
        val lastItemPosition = dataSize - 1
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val adapterPosition = recyclerView.getChildAdapterPosition(child)
            // With 5 items, lastItemPosition is 4, so only the row bound to position 4 is skipped.
            if (adapterPosition == lastItemPosition) continue
            // For a row with left 0, right 300 and bottom 100, a margin of 16 and a height of 2,
            // the bar covers x 16 to 300 and y 98 to 100.
            canvas.drawRect(
                child.left + marginLeft.toFloat(),
                child.bottom - dividerHeight.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat(),
                dividerPaint
            )
        }
    }
}
