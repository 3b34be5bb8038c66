/*
 * Reserves room after every row except the last, and paints the divider in that room. Horizontal
 * lists get it to the right of a row, vertical lists below it. getItemOffsets and onDraw apply the
 * same test for the last item, so the space and the drawing stay matched. A null drawable turns
 * both off.
 */
package com.calbelor.ui.view.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider between rows (not after the last one) of a list laid out in the given
 * orientation (LinearLayout.HORIZONTAL or VERTICAL). Vertical dividers leave sideOffset free on
 * both sides.
 */
open class DividerItemDecoration(
    private val orientation: Int,
    private val divider: Drawable?
) : RecyclerView.ItemDecoration() {

    /**
     * Subclasses override this to inset vertical dividers; it is read again on every draw.
     */
    open fun sideOffset(parent: RecyclerView): Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 3 items, dividers follow positions 0 and 1 only. A row that is being removed
        // reports NO_POSITION and gets no divider.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) return
        if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        } else {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            if (orientation == LinearLayout.HORIZONTAL) {
                // Translation is added so that the divider moves with a row while the row
                // animates.
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, child.top, left + divider.intrinsicWidth, child.bottom)
            } else {
                val offset = sideOffset(parent)
                val top = child.bottom + child.translationY.toInt()
                // The divider spans the list inside its padding, less sideOffset on each side. A
                // width of 1080 with padding 16 and an offset of 32 draws it from 48 to 1032.
                divider.setBounds(parent.paddingLeft + offset, top, parent.width - parent.paddingRight - offset, top + divider.intrinsicHeight)
            }
            divider.draw(canvas)
        }
    }
}
