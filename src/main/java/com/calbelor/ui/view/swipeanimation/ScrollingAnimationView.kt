/*
 * Shows a shade that grows in from the right edge of its parent and shrinks back, then takes
 * itself off the parent. attachTo adds the view to fill the parent and starts a ValueAnimator that
 * runs 0 → 1 → 0 over DURATION_MS. Each frame stores the value in offset and invalidates, and
 * onDraw turns offset into the shade's width. The corner radius is read at every draw and the end
 * listener only when the run ends, so either can be set after attachTo.
 */
package com.calbelor.ui.view.swipeanimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/**
 * A hint that the card's photos can be swiped: a shade slides across the card and back, then the
 * view removes itself.
 */
class ScrollingAnimationView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SHADE_COLOR }
    private val rect = RectF()
    private var cornerRadius = 0f
    /**
     * Animated value between 0 and 1; 0 draws a shade of zero width.
     */
    private var offset = 0f
    private var onAnimationEnd: (() -> Unit)? = null

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    fun setOnAnimationEndListener(listener: () -> Unit) {
        onAnimationEnd = listener
    }

    fun attachTo(parent: ViewGroup) {
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            duration = DURATION_MS
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view leaves the parent before the listener runs, so the listener sees
                    // the parent without it.
                    parent.removeView(this@ScrollingAnimationView)
                    onAnimationEnd?.invoke()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 1000 and offset 1 give shift 300, so the shade covers x 700..1000; offset
        // 0.5 gives x 850..1000.
        val shift = width * SHIFT_PART * offset
        rect.set(width - shift, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    private companion object {
        const val DURATION_MS = 1200L
        const val SHIFT_PART = 0.3f
        const val SHADE_COLOR = 0x33000000
    }
}
