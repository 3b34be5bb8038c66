/*
 * Shows a row of tinted plane icons whose alpha rises and falls in a staggered wave, as a looping
 * progress indicator. The init block reads count, size and color attributes, works out the stagger
 * between planes and the cycle length, and adds the plane views. Attaching to a window starts one
 * infinite ValueAnimator whose update listener sets every child's alpha, and detaching cancels it.
 */
package com.ixdelia.ui.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.ImageViewCompat
import com.ixdelia.ui.R
import com.ixdelia.utils.dpToPx

class PlanesProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var animator: Animator? = null

    private val planeCount: Int
    private val planeSizePx: Int
    private val planeColor: Int
    private val animStartDelay: Long
    private val delay: Long

    /**
     * plane_size comes back in pixels from getDimension, and its 32f default is likewise used as
     * pixels, not dp.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlanesProgressView)
        planeCount = array.getInt(R.styleable.PlanesProgressView_plane_count, 4)
        planeSizePx = array.getDimension(R.styleable.PlanesProgressView_plane_size, 32f).toInt()
        planeColor = array.getInt(R.styleable.PlanesProgressView_plane_color, Color.BLACK)
        array.recycle()

        // With the default 4 planes, the planes start 2000 / 6 = 333 ms apart and delay is 2000 /
        // 4 = 500 ms. plane_count must not be 0, since the Long division by it would throw.
        animStartDelay = DURATION / (planeCount + 2)
        delay = DURATION / planeCount

        initPlanes()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    fun initPlanes() {
        // The animator later walks childCount, so every child is faded, not only the planes added
        // here.
        for (i in 0 until planeCount) {
            addView(createPlaneView(context))
        }
    }

    fun createPlaneView(context: Context): ImageView {
        return ImageView(context).apply {
            alpha = MIN_ALPHA
            // Every plane gets an 8 dp end margin, including the last one.
            layoutParams = LinearLayout.LayoutParams(planeSizePx, planeSizePx)
                .apply { marginEnd = dpToPx(8).toInt() }
            setImageResource(R.drawable.ic_plane)
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(planeColor)
            )
        }
    }

    fun startAnimation() {
        // Cancelling first stops repeated starts from stacking animators that fight over alpha.
        cancelAnimation()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Each cycle is DURATION plus delay long, so for the extra delay ms each plane's
            // fraction is capped at 1 and it holds its end-of-fade alpha.
            duration = delay + DURATION
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val planes = this@PlanesProgressView
                for (i in 0 until planes.childCount) {
                    val plane = planes.getChildAt(i)
                    // each plane starts its fade cycle shifted by animStartDelay
                    val progressFraction =
                        ((currentPlayTime - i * animStartDelay)
                            .coerceAtLeast(0) % duration)
                            .coerceAtMost(DURATION) / DURATION.toFloat()

                    // With 4 planes, plane 1 at play time 1333 ms gets (1333 - 333) % 2500 = 1000
                    // and 1000 / 2000 = 0.5, which then passes through the animator's own
                    // interpolator.
                    plane.alpha = calculateAlpha(interpolator.getInterpolation(progressFraction))
                }
            }
        }.also { it.start() }

        this.animator = animator
    }

    /**
     * This clears the stored reference, so the next startAnimation builds a fresh animator.
     */
    fun cancelAnimation() {
        animator?.apply {
            removeAllListeners()
            cancel()
        }
        animator = null
    }

    /**
     * Maps progress as a triangle: 0 gives MIN_ALPHA, 0.5 gives MAX_ALPHA, and 1 falls back to
     * MIN_ALPHA. For example, 0.25 gives 0.2 + 0.8 * 0.5 = 0.6.
     */
    fun calculateAlpha(progress: Float): Float {
        return if (progress < 0.5f) {
            val progressThird = progress / 0.5f
            MIN_ALPHA + ((MAX_ALPHA - MIN_ALPHA) * progressThird).toFloat()
        } else {
            val progressTwoThird = (progress - 0.5f) / 0.5f
            MAX_ALPHA - ((MAX_ALPHA - MIN_ALPHA) * progressTwoThird).toFloat()
        }
    }

    companion object {
        private const val MAX_ALPHA = 1f
        private const val MIN_ALPHA = 0.2f
        private const val DURATION = 2000L
    }
}
