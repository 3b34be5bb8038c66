/*
 * A ConstraintLayout that, while an externally supplied ValueAnimator is started, draws its
 * children and then masks them with a rotated white LinearGradient using DST_IN. The result is a
 * band whose alpha differs from the edges sweeping across the content. onLayout sizes the mask and
 * rebuilds the shader, and the animator's update listener, attached only while the view is on a
 * window, invalidates each frame. dispatchDraw places the gradient from the animator's fraction.
 * The layout never starts or stops the animator itself, and isActive switches the shimmer and the
 * layer type together.
 */
package com.ixdelia.ui.shimmer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ixdelia.ui.R

@SuppressLint("CustomViewStyleable")
open class ShimmerLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val maskRect = Rect()
    private val shaderMatrix = Matrix()
    /**
     * DST_IN keeps the already drawn pixels scaled by the paint's alpha, so only the gradient's
     * alpha matters, not its white color.
     */
    private val shimmerPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true

        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener =
        object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (isActive) {
                    invalidate()
                }
            }
        }

    private var valueAnimator: ValueAnimator? = null

    /**
     * The update listener moves from the old animator to the new one, and is added only if the
     * view is already attached.
     */
    fun setValueAnimator(animator: ValueAnimator?) {
        valueAnimator?.removeUpdateListener(animatorUpdateListener)
        valueAnimator = animator
        if (ViewCompat.isAttachedToWindow(this)) {
            animator?.addUpdateListener(animatorUpdateListener)
        }
    }

    var isActive = true
        set(value) {
            field = value
            // While active, the view renders into a software layer, an offscreen bitmap that the
            // DST_IN mask is composited within.
            setLayerType(if (value) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_HARDWARE, null)
        }

    private val shimmerAngle: Double
    private val edgeAlpha: Float
    private val highlightAlpha: Float
    private val highlightColorWidth: Float

    /**
     * The angle is negated for right-to-left layouts, so the band leans the mirrored way.
     */
    private val directedShimmerAngle: Double
        get() = if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) -shimmerAngle else shimmerAngle

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val array = context.obtainStyledAttributes(attributeSet,
            R.styleable.ShimmerLayout
        )
        shimmerAngle =
            array.getFloat(R.styleable.ShimmerLayout_shimmer_angle, DEFAULT_SHIMMER_ANGLE)
                .toDouble()
        edgeAlpha =
            array.getFloat(R.styleable.ShimmerLayout_shimmer_edge_alpha, DEFAULT_SHIMMER_EDGE_ALPHA)
        highlightAlpha = array.getFloat(
            R.styleable.ShimmerLayout_shimmer_highlight_alpha,
            DEFAULT_SHIMMER_HIGHLIGHT_ALPHA
        )
        highlightColorWidth = array.getFloat(
            R.styleable.ShimmerLayout_shimmer_highlight_color_width,
            DEFAULT_SHIMMER_HIGHLIGHT_COLOR_WIDTH
        )
        array.recycle()
    }

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The update listener is attached only while on a window. A valueAnimator assigned after
        // attach gets the listener in setValueAnimator.
        valueAnimator?.addUpdateListener(animatorUpdateListener)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        valueAnimator?.removeUpdateListener(animatorUpdateListener)
        super.onDetachedFromWindow()
    }

    @CallSuper
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The shader is rebuilt here because the gradient's length follows the width.
        // dispatchDrawShimmer depends on this having run, since it reads shimmerPaint.shader.
        maskRect.set(0, 0, width, height)
        updateShader()
    }

    @CallSuper
    override fun dispatchDraw(canvas: Canvas) {
        // A null or unstarted animator, a zero size or isActive set to false each fall back to
        // plain drawing.
        if (valueAnimator?.isStarted != true || width <= 0 || height <= 0 || !isActive) {
            super.dispatchDraw(canvas)
        } else {
            dispatchDrawShimmer(canvas)
        }
    }

    fun dispatchDrawShimmer(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

        // This is the horizontal travel that moves the rotated band fully off one side. At 20
        // degrees on a 300 x 100 mask it is tan(20°) * 100 + 300 ≈ 336 px.
        val translateDx = Math.tan(Math.toRadians(directedShimmerAngle)).toFloat() * maskRect.height() + maskRect.width()

        val progress = valueAnimator?.let {
            val res = it.animatedFraction
            if (isRtl) 1 - res else res
        } ?: 0f

        // Progress 0 gives dx = -translateDx, 0.5 gives 0 with the band centered, and 1 gives
        // +translateDx. In RTL the fraction is reversed, so the sweep runs right to left.
        val dx = translateDx * (2 * progress - 1)

        shaderMatrix.reset()
        // Rotation about the center comes first, so the later postTranslate shifts the band
        // horizontally in view coordinates.
        shaderMatrix.setRotate(directedShimmerAngle.toFloat(), maskRect.width() / 2f, maskRect.height() / 2f)
        shaderMatrix.postTranslate(dx, 0f)
        shimmerPaint.shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(maskRect, shimmerPaint)
    }

    fun updateShader() {
        // Alphas are fractions of 255, so the default highlight of 0.1 becomes 25.
        val highlightColor = Color.argb((highlightAlpha * 255).toInt(), 255, 255, 255)
        val transparentEdgeColor = Color.argb((edgeAlpha * 255).toInt(), 255, 255, 255)
        val colors = intArrayOf(
            transparentEdgeColor,
            highlightColor,
            highlightColor,
            transparentEdgeColor
        )
        // start edge
        val fl1 = 0F
        // middle of gradient
        val fl2: Float = 0.5F
        // end edge
        val fl4 = 1F

        // With the default width of 0.1 the stops are 0, 0.45, 0.55 and 1. Widths from 0 to 1 keep
        // them ascending.
        val positions = floatArrayOf(fl1, fl2 - highlightColorWidth / 2F, fl2 + highlightColorWidth / 2F, fl4)

        // The gradient runs along x across the mask width, and CLAMP extends the edge alpha beyond
        // it once the gradient is rotated and shifted.
        shimmerPaint.shader =
            LinearGradient(0F, 0F, maskRect.width().toFloat(), 0F, colors, positions, Shader.TileMode.CLAMP)
    }

    private companion object {
        private const val DEFAULT_SHIMMER_ANGLE = 20F
        private const val DEFAULT_SHIMMER_EDGE_ALPHA = 1F
        private const val DEFAULT_SHIMMER_HIGHLIGHT_ALPHA = .1F
        private const val DEFAULT_SHIMMER_HIGHLIGHT_COLOR_WIDTH = .1F
    }
}
