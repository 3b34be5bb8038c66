/*
 * Scales dp by screen density: 8 dp at density 2.0 gives 16f pixels.
 */
package com.ixdelia.utils

import android.view.View

fun View.dpToPx(dp: Number): Float = dp.toFloat() * resources.displayMetrics.density
