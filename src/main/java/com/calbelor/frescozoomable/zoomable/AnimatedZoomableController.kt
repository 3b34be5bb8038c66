package com.calbelor.frescozoomable.zoomable

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import com.calbelor.frescozoomable.gesture.TransformGestureDetector

/**
 * The transform of a zoomable image: gestures pan and pinch it, zoomToPoint animates it to a
 * scale with a point of the image at a point of the view.
 */
open class AnimatedZoomableController(
    detector: TransformGestureDetector
) : TransformGestureDetector.Listener {

    val transform = Matrix()
    var minScaleFactor = 1f
    var maxScaleFactor = 2f

    private val gestureStart = Matrix()
    private var animator: ValueAnimator? = null

    init {
        detector.listener = this
    }

    override fun onGestureBegin(detector: TransformGestureDetector) {
        animator?.cancel()
        gestureStart.set(transform)
    }

    override fun onGestureUpdate(detector: TransformGestureDetector) {
        transform.set(gestureStart)
        transform.postScale(detector.scale, detector.scale, detector.pivotX, detector.pivotY)
        transform.postTranslate(detector.translationX, detector.translationY)
    }

    override fun onGestureEnd(detector: TransformGestureDetector) = Unit

    /**
     * With LIMIT_SCALE among limitFlags the scale is kept between the min and max scale factors.
     * onAnimationComplete runs once the transform is there.
     */
    fun zoomToPoint(
        scale: Float,
        imagePoint: PointF,
        viewPoint: PointF,
        limitFlags: Int,
        durationMs: Long,
        onAnimationComplete: Runnable?
    ) {
        val targetScale = if (limitFlags and LIMIT_SCALE != 0) scale.coerceIn(minScaleFactor, maxScaleFactor) else scale
        val from = FloatArray(9).also(transform::getValues)
        val to = FloatArray(9).also {
            Matrix().apply {
                setScale(targetScale, targetScale)
                postTranslate(viewPoint.x - imagePoint.x * targetScale, viewPoint.y - imagePoint.y * targetScale)
            }.getValues(it)
        }
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                transform.setValues(FloatArray(9) { from[it] + (to[it] - from[it]) * fraction })
                if (fraction == 1f) onAnimationComplete?.run()
            }
            start()
        }
    }

    companion object {
        const val LIMIT_SCALE = 4
    }
}
