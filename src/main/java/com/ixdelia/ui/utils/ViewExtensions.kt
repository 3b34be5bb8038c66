/*
 * Resolves colors, strings, plurals, dimensions and drawables through a View's own context and
 * resources, and builds solid-color shapes with equally rounded corners.
 */
package com.ixdelia.ui.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun View.getColor(@ColorRes colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

fun View.getString(@StringRes stringResId: Int, vararg formatArgs: Any) = resources.getString(stringResId, *formatArgs)

/**
 * Returns whole pixels, since getDimensionPixelSize rounds the scaled dimension.
 */
fun View.getSize(@DimenRes dimenResId: Int) = resources.getDimensionPixelSize(dimenResId)

fun View.getQuantityString(@PluralsRes pluralsResId: Int, quantity: Int, vararg formatArgs: Any) =
    resources.getQuantityString(pluralsResId, quantity, *formatArgs)

/**
 * Throws IllegalStateException if ContextCompat returns null, so callers get a non-null Drawable.
 */
fun View.getDrawable(@DrawableRes drawableResId: Int): Drawable =
    checkNotNull(ContextCompat.getDrawable(context, drawableResId))

fun createRoundedDrawable(yRadius: Float, fillColor: Int): ShapeDrawable {
    // RoundRectShape reads eight radii as x/y pairs for the four corners, so repeating one value
    // gives equal circular corners; the two nulls mean no inner cutout.
    val round = ShapeDrawable(
        RoundRectShape(
            floatArrayOf(
                yRadius,
                yRadius,
                yRadius,
                yRadius,
                yRadius,
                yRadius,
                yRadius,
                yRadius
            ), null, null
        )
    )
    // The fill color is set on the drawable's paint.
    round.paint.color = fillColor
    return round
}
