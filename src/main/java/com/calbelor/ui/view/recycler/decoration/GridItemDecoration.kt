package com.calbelor.ui.view.recycler.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.utils.AndroidUtils

/**
 * Spaces the cells of a grid: offsetDp between cells and at the outer edges. Rows for which
 * shouldApplyOffset is false get no offset.
 */
open class GridItemDecoration(context: Context, offsetDp: Int) : RecyclerView.ItemDecoration() {

    private val offset = AndroidUtils.dpToPx(context, offsetDp)

    open fun shouldApplyOffset(position: Int): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !shouldApplyOffset(position)) return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = params?.spanIndex ?: 0
        // Each cell takes its share of the gaps so that all cells keep the same width.
        outRect.left = offset - column * offset / spanCount
        outRect.right = (column + 1) * offset / spanCount
        outRect.top = offset / 2
        outRect.bottom = offset / 2
    }
}
