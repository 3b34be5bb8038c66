package com.calbelor.ui.screen.search.map.rendering.annotation.base

import android.graphics.Bitmap
import android.view.View

/**
 * An annotation drawn from a view: the view itself shows over the selected marker, its bitmap is
 * the marker icon. Annotations with the same cache key draw the same bitmap.
 */
interface ViewBasedAnnotation : Annotation {
    fun createView(): View
    fun createBitmap(): Bitmap
    fun bitmapCacheKey(): String
}
