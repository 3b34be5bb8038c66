package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R

/**
 * Draws a divider between two neighbouring place rows (the rows tagged as zone items); headers,
 * progress and error rows get none.
 */
class ZoneDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.divider) }
    private val height = context.resources.getDimensionPixelSize(R.dimen.divider_height)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (isZoneItem(child) && isZoneItem(parent.getChildAt(i + 1))) {
                val bottom = child.bottom.toFloat() + child.translationY
                canvas.drawRect(child.left.toFloat(), bottom - height, child.right.toFloat(), bottom, paint)
            }
        }
    }

    private fun isZoneItem(view: View) = view.getTag(R.id.airport_picker_item_type) == ZONE_ITEM_ID

    companion object {
        const val ZONE_ITEM_ID = "ZONE_ITEM_ID"
    }
}
