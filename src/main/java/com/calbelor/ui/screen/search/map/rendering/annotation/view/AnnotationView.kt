/*
 * Renders a view to a bitmap: it measures the view with no size limits, lays it out at the
 * measured size and draws it onto an ARGB_8888 canvas.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A view that draws a map annotation; its bitmap is the marker icon.
 */
abstract class AnnotationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun createBitmap(): Bitmap {
        // UNSPECIFIED lets the view take its full content size; without a measure and layout
        // first, the size is zero and Bitmap.createBitmap throws.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }
}
