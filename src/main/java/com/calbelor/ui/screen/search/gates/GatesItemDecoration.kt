/*
 * Adds a fixed top gap above every row after the first in a RecyclerView.
 */
package com.calbelor.ui.screen.search.gates

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

/**
 * Spaces the gate rows apart; the header at position 0 gets no offset.
 */
class GatesItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val offset = resources.getDimensionPixelSize(R.dimen.hl_hotel_list_item_offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The position is -1 for a view with no adapter position, so the > 0 test skips that case
        // as well as the header.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = offset
        }
    }
}
