/*
 * Fills the caller's Rect with a descendant view's size, then has the parent shift it into the
 * parent's own coordinates.
 */
package ru.cyvatix.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object ViewGroupUtils {

    /**
     * The bounds of descendant in parent's coordinates.
     */
    @JvmStatic
    fun getDescendantRect(parent: ViewGroup, descendant: View, out: Rect) {
        out.set(0, 0, descendant.width, descendant.height)
        parent.offsetDescendantRectToMyCoords(descendant, out)
    }
}
