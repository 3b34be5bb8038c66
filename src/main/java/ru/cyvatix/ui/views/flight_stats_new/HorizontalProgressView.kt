/*
 * Draws a rounded progress bar: a grey track, with a fill stroke of the same width whose length
 * grows to `progress` of the track and whose colour moves from the start colour through the middle
 * colour to the end colour. The fill length is recomputed on every layout and on every `progress`
 * assignment, and `onDraw` scales it by the animator's current fraction. Until a caller starts the
 * animator from `createAppearanceAnimator`, that fraction is 0 and only the track shows.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import kotlin.math.min

import ru.cyvatix.base.R

class HorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {

    private val bgPaint: Paint
    private val fillPaint: Paint

    var progress: Float = 0f
        set(value) {
            // Values above 1 are capped at 1 before the fill length is recomputed.
            field = min(value, 1f)
            initFillPartLength()
        }

    private var length: Float = 0f
    private var currentFraction: Float = 0f

    private var colorEvaluator: ArgbEvaluator = ArgbEvaluator()
    private val progressStartColor: Int
    private val progressMiddleColor: Int
    private val progressEndColor: Int

    init {
        bgPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.gray_EEF4F8)
            strokeWidth = 10 * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        fillPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.green_30C765)
            strokeWidth = 10 * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        progressStartColor = ContextCompat.getColor(context, R.color.red_FF4C4B)
        progressMiddleColor = ContextCompat.getColor(context, R.color.yellow_FFEB65)
        progressEndColor = ContextCompat.getColor(context, R.color.green_30C765)
    }

    fun createAppearanceAnimator(): ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        .apply {
            addUpdateListener {
                currentFraction = it.animatedFraction
                // The colour follows the fill's share of the full track; with progress 0.8 halfway
                // through the animation, that share is 0.4, which is exactly the middle colour.
                fillPaint.color = calculateProgressColor(currentFraction * progress)
                postInvalidateOnAnimation()
            }
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For a non-exact height, the view is exactly as tall as the stroke.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                bgPaint.strokeWidth.toInt()
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        initFillPartLength()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        with(canvas) {
            // Shifting by half the stroke keeps the round caps inside the view; the track spans
            // the width minus one stroke width.
            translate(bgPaint.strokeWidth / 2, bgPaint.strokeWidth / 2)

            drawLine(0f, 0f, this@HorizontalProgressView.width - bgPaint.strokeWidth, 0f, bgPaint)
            drawLine(0f, 0f, length * currentFraction, 0f, fillPaint)
        }
    }

    private fun initFillPartLength() {
        // If this runs before layout, the width is 0, so the length can be negative until
        // `onLayout` runs it again.
        length = (width - bgPaint.strokeWidth) * progress
    }

    /**
     * From 0 to 0.4 the colour blends from start to middle, from 0.4 to 0.6 it holds the middle
     * colour, and above 0.6 it blends to the end colour. So 0.2 is halfway between start and
     * middle, and 0.8 is halfway between middle and end.
     */
    private fun calculateProgressColor(fraction: Float): Int = when {
        fraction <= 0.4f -> colorEvaluator.evaluate(
            fraction / 0.4f,
            progressStartColor,
            progressMiddleColor
        ) as Int
        fraction <= 0.6f -> progressMiddleColor
        else -> colorEvaluator.evaluate(
            (fraction - 0.6f) / 0.4f,
            progressMiddleColor,
            progressEndColor
        ) as Int
    }
}
