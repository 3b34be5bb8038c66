/*
 * Centers list rows within a maximum content width on wide RecyclerViews by adding equal side
 * insets; rows implementing HorizontalRecyclerViewSegment receive the inset themselves instead.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R

class HotelScreenOffsetDecoration(res: Resources) : RecyclerView.ItemDecoration() {

    val maxContentWidth = res.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        if (recyclerView.width <= maxContentWidth) {
            return
        }
        // Example: width 1200 px and max 800 px give 200 px per side; an odd remainder is dropped
        // by integer division.
        val horizontalOffset = (recyclerView.width - maxContentWidth) / 2
        if (view is HorizontalRecyclerViewSegment) {
            view.setHorizontalOffsets(horizontalOffset)
        } else {
            outRect.left = horizontalOffset
            outRect.right = horizontalOffset
        }
    }

    interface HorizontalRecyclerViewSegment {
        fun setHorizontalOffsets(offset: Int)
    }
}
