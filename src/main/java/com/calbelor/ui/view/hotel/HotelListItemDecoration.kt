package com.calbelor.ui.view.hotel

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

/**
 * Spaces the hotel cards of a vertical list: a gap around each card, none doubled between two.
 */
class HotelListItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val offset = resources.getDimensionPixelSize(R.dimen.hl_hotel_list_item_offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(offset, if (position == 0) offset else 0, offset, offset)
    }
}
