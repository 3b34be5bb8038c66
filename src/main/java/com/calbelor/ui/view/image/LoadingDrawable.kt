/*
 * Paints a filled circle whose diameter is size, with a white arc stroke inside it, centred in the
 * drawable's bounds. size also serves as the intrinsic width and height, so layouts see 0 until
 * setSize is called. Each setter invalidates the drawable so that the next draw uses the new
 * value.
 */
package com.calbelor.ui.view.image

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A loading arc on a round background, drawn in the middle of its bounds; AutoRotateDrawable
 * turns it.
 */
class LoadingDrawable : Drawable() {

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
    }
    private val arcRect = RectF()
    private var size = 0

    fun setSize(size: Int) {
        this.size = size
        invalidateSelf()
    }

    fun setArcWidth(width: Int) {
        arcPaint.strokeWidth = width.toFloat()
        invalidateSelf()
    }

    fun setBackColor(color: Int) {
        backPaint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = size / 2f
        canvas.drawCircle(cx, cy, radius, backPaint)
        val inset = arcPaint.strokeWidth
        // The arc's box is inset by the whole stroke width, and a stroke straddles its path, so
        // half a stroke of background stays outside the arc. With size 40 and width 4, the radius
        // is 20 and the arc path has radius 16.
        arcRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset)
        // Starting at angle 0 (the right-hand side) and sweeping 270 degrees clockwise leaves a
        // quarter-circle gap.
        canvas.drawArc(arcRect, 0f, ARC_SWEEP, false, arcPaint)
    }

    override fun getIntrinsicWidth() = size

    override fun getIntrinsicHeight() = size

    override fun setAlpha(alpha: Int) {
        // setBackColor sets the paint's colour including its alpha, so calling it after setAlpha
        // brings back the colour's own alpha.
        backPaint.alpha = alpha
        arcPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the arc takes the colour filter; the background keeps its colour.
        arcPaint.colorFilter = colorFilter
    }

    /**
     * The drawable is reported translucent because everything outside the circle stays empty.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private companion object {
        const val ARC_SWEEP = 270f
    }
}
