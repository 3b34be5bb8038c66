/*
 * Computes pixel heights for the app bar, bottom navigation and status bar from a Context when an
 * instance is created. Instances come only from the companion's from functions, and each call
 * builds a new instance that reads resources again.
 */
package com.calbelor.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import com.calbelor.ui.R

class UiMetrics private constructor(val context: Context) {

    companion object {
        fun from(view: View) = from(view.context)
        fun from(context: Context) = UiMetrics(context)
    }

    /**
     * These initializers run in declaration order during construction; context is already assigned
     * because it is a primary constructor property.
     */
    val appBarHeight: Int = calculateAppBarHeight()
    val bottomNavigationViewHeight: Int = calculateBottomNavigationViewHeight()
    val statusBarHeight: Int = calculateStatusBarHeight()

    @SuppressLint("PrivateResource")
    fun calculateAppBarHeight(): Int {
        val typedValue = TypedValue()
        // resolveAttribute returns false when the theme does not define the attribute; then the
        // library's default action bar dimension is used instead.
        return if (context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            // Converts the resolved dimension value into whole pixels for the current display
            // metrics.
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        }
    }

    fun calculateBottomNavigationViewHeight(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.hl_bottom_nav_height)
    }

    fun calculateStatusBarHeight(): Int {
        // Below Lollipop the status bar height is always reported as 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0
        }
        // getIdentifier returns 0 when the platform has no such dimension, and that case also
        // yields 0 instead of a resource lookup error.
        val statusBarHeightId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId == 0) {
            return 0
        }
        return context.resources.getDimensionPixelSize(statusBarHeightId)
    }
}
