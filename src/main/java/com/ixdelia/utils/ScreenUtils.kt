package com.ixdelia.utils

import android.content.Context

object ScreenUtils {

    /**
     * Height in pixels of the system status bar, or 0 when the system gives none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
