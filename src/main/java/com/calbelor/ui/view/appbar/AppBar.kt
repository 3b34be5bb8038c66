/*
 * Extends the support Toolbar so its navigation icon comes from an integer mode and a tint color
 * read from XML attributes at construction. The mode picks a back arrow, close or search drawable,
 * or none, and setNavigationMode applies the tint with SRC_ATOP before installing it. The color is
 * fixed once the constructor runs, so later mode changes reuse it.
 */
package com.calbelor.ui.view.appbar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calbelor.ui.view.R

open class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    val navigationIconColor: Int

    init {
        // Passing defStyleAttr lets the theme's toolbar style supply values the XML leaves out.
        context.obtainStyledAttributes(attrs, R.styleable.AppBar, defStyleAttr, 0).apply {
            val navigationType = getInt(R.styleable.AppBar_navigationType, 0)
            navigationIconColor = getColor(R.styleable.AppBar_navigationIconColor, Color.WHITE)
            recycle()
            // Runs after navigationIconColor is assigned, because setNavigationMode reads it.
            setNavigationMode(navigationType)
        }
    }

    fun setNavigationMode(mode: Int) {
        val drawable = createNavigationIcon(mode)
        // A color of 0 skips tinting, and a null drawable clears the icon.
        if (navigationIconColor != 0 && drawable != null) {
            drawable.setColorFilter(navigationIconColor, PorterDuff.Mode.SRC_ATOP)
        }
        navigationIcon = drawable
    }

    fun createNavigationIcon(mode: Int): Drawable? =
        when (mode) {
            NAVIGATION_BACK ->
                createArrowDrawable()
            NAVIGATION_CLOSE ->
                ContextCompat.getDrawable(context, R.drawable.hl_ic_close)
            NAVIGATION_SEARCH ->
                ContextCompat.getDrawable(context, R.drawable.hl_ic_bn_search)
            else -> null
        }

    // Full progress draws the drawer icon in its back-arrow state
    fun createArrowDrawable(): DrawerArrowDrawable =
        DrawerArrowDrawable(context).apply {
            progress = 1F
            alpha = 0xFF
        }

    /**
     * These values match the navigationType attribute, whose default of 0 gives no icon.
     */
    companion object {
        const val NAVIGATION_NONE = 0
        const val NAVIGATION_BACK = 1
        const val NAVIGATION_CLOSE = 2
        const val NAVIGATION_SEARCH = 3
    }
}
