/*
 * Draws a circular or oval badge: a border-coloured oval filling the view, then a
 * background-coloured oval inset by borderWidth, then the image on top. onSizeChanged builds both
 * rectangles from the view size, and onDraw relies on them having been built. Colour setters
 * update the paints and redraw.
 */
package com.calbelor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

import com.calbelor.ui.utils.kotlin.dpToPx

import kotlin.properties.Delegates

class RoundedImageView : AppCompatImageView {
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private lateinit var outerRect: RectF
    private lateinit var innerRect: RectF

    /**
     * Inset of the inner oval in pixels, read when the rectangles are built in onSizeChanged;
     * setting it requests a redraw.
     */
    var borderWidth by Delegates.observable(0) { _, _, _ ->
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0).apply {
            setBorderColor(getColor(R.styleable.RoundedImageView_borderColor, Color.WHITE))
            // Defaults are a white border, a 1dp width converted to pixels and a blue background.
            borderWidth = getDimensionPixelSize(R.styleable.RoundedImageView_borderWidth, dpToPx(1))
            setBackgroundColor(getColor(R.styleable.RoundedImageView_backgroundColor, Color.BLUE))
            recycle()
        }
    }

    /**
     * Does not call super, so the view's own background is left alone; the colour only fills the
     * inner oval.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        outerRect = RectF(0F, 0F, width.toFloat(), height.toFloat())
        // For a 40x40 view with borderWidth 2 the inner oval spans 2..38 on each axis, leaving a
        // 2px border ring.
        innerRect = RectF(
            borderWidth.toFloat(), borderWidth.toFloat(),
            width - borderWidth.toFloat(), height - borderWidth.toFloat()
        )
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: the inner oval covers the centre of the border oval, and super draws the
        // image last so it sits above both.
        canvas.drawOval(outerRect, borderPaint)
        canvas.drawOval(innerRect, backgroundPaint)
        super.onDraw(canvas)
    }
}
