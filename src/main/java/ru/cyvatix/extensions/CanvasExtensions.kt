package ru.cyvatix.extensions

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws canvas rect with rounded corners only for top of the rect
 * @param left - left of rect
 * @param top - top of rect
 * @param right - right of rect
 * @param bottom - bottom of rect
 * @param paint - paint to draw with
 * @param radius - corners radius
 */
fun Canvas.drawTopRoundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    paint: Paint,
    radius: Float
) {
    this.run {
        // drawRoundRect rounds all four corners, so the bottom ones are rounded here too.
        drawRoundRect(RectF(left, top, right, bottom), radius, radius, paint)
        // This plain rect, starting radius below top, squares off the bottom corners so only the
        // top stay rounded.
        drawRect(left, top + radius, right, bottom, paint)
    }
}
