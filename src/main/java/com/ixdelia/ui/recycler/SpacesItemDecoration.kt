/*
 * Gives each RecyclerView item top, left and right insets from dimension resources, and a bottom
 * inset only to the last item, so adjacent items are one vertical space apart rather than two.
 */
package com.ixdelia.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(@DimenRes private val spaceVertical: Int, @DimenRes private val spaceHorizontal: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // Views without an adapter position keep outRect as passed.
        if (itemPosition == RecyclerView.NO_POSITION) return

        val resources = view.context.resources
        val spaceVerticalRes = resources.getDimensionPixelOffset(spaceVertical)
        val spaceHorizontalRes = resources.getDimensionPixelOffset(spaceHorizontal)

        // Without an adapter no item counts as last, so no item gets bottom space.
        val isLast = parent.adapter?.let {
            itemPosition == it.itemCount - 1
        } ?: false

        outRect.apply {
            top = spaceVerticalRes
            bottom = if (isLast) spaceVerticalRes else 0
            left = spaceHorizontalRes
            right = spaceHorizontalRes
        }
    }
}
