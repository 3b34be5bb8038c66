/*
 * Pushes a view's content clear of the status bar or the app bar, either as extra top padding or
 * as extra top margin, and offers plain visibility and alpha setters. Each offset is added to what
 * the view already has, so calling a method twice adds the offset twice. The status bar height
 * comes from ScreenUtils; the app bar height comes from the theme's actionBarSize attribute.
 */
package com.calbelor.ui.utils

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.calbelor.core.R
import com.ixdelia.utils.ScreenUtils

/**
 * Offsets for views drawn under the status bar or the app bar, and plain show/hide helpers.
 */
object ViewUtils {

    @JvmStatic
    fun addPaddingToOffsetStatusBar(view: View) =
        view.setPadding(view.paddingLeft, view.paddingTop + ScreenUtils.getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom)

    @JvmStatic
    fun addPaddingToOffsetAppBar(view: View) =
        view.setPadding(view.paddingLeft, view.paddingTop + appBarHeight(view), view.paddingRight, view.paddingBottom)

    @JvmStatic
    fun addMarginToOffsetStatusBar(view: View) = addTopMargin(view, ScreenUtils.getStatusBarHeight(view.context))

    @JvmStatic
    fun addMarginToOffsetAppBar(view: View) = addTopMargin(view, appBarHeight(view))

    @JvmStatic
    fun addBottomPadding(view: View, padding: Int) =
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + padding)

    /**
     * On screens wider than the content width, pads both sides so the content keeps that width.
     */
    @JvmStatic
    fun addLeftAndRightPaddingsForWideScreen(view: View) {
        val contentWidth = view.resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        // Half the leftover width goes to each side. A 1080 px screen with 720 px content gives
        // 180 px per side. When the screen is no wider than the content, side is zero or negative
        // and the padding is left as it was.
        val side = (view.resources.displayMetrics.widthPixels - contentWidth) / 2
        if (side > 0) {
            view.setPadding(view.paddingLeft + side, view.paddingTop, view.paddingRight + side, view.paddingBottom)
        }
    }

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setViewAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /**
     * Only views whose layout params are MarginLayoutParams get the margin; any other view is left
     * untouched. Assigning layoutParams again makes the view request a new layout with the changed
     * margin.
     */
    private fun addTopMargin(view: View, margin: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin += margin
            view.layoutParams = it
        }
    }

    private fun appBarHeight(view: View): Int {
        val value = TypedValue()
        // With resolveRefs true, a reference in the theme is followed down to the dimension
        // itself. The dimension is then converted to pixels for this display. If the theme has no
        // actionBarSize, the offset is 0.
        return if (view.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, view.resources.displayMetrics)
        } else {
            0
        }
    }
}
