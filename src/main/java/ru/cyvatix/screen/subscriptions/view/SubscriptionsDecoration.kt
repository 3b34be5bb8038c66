/*
 * Adds bottom space only under the last adapter item, and the amount depends on that item's view
 * type.
 */
package ru.cyvatix.screen.subscriptions.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.utils.extentions.toPx

class SubscriptionsDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        // An item being removed has NO_POSITION, and without an adapter the count is null, so
        // neither case matches.
        val itemPosition = parent.getChildAdapterPosition(itemView)
        // Extra bottom space after the last item, depending on its view type
        if (itemPosition != RecyclerView.NO_POSITION && itemPosition == parent.adapter?.itemCount?.minus(1)) {
            when (parent.adapter?.getItemViewType(itemPosition)) {
                // Type 4 gets 12 and type 5 gets 36, each passed through toPx. Any other type
                // leaves the bottom offset unchanged.
                4 -> {
                    toPx(itemView, 12).let { bottomDp ->
                        outRect.bottom = bottomDp.toInt()
                    }
                }
                5 -> {
                    toPx(itemView, 36).let { bottomDp ->
                        outRect.bottom = bottomDp.toInt()
                    }
                }
            }
        }
    }
}
