package ru.cyvatix.screen.searchform.openjaw.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Vertical list of the multi-city segments that grows and shrinks with an animation.
 */
class OpenJawSegmentsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * The view unfolds from no height to its own; onHeightChanged gets the height grown so far, so
     * the caller can scroll along.
     */
    fun addViewWithAnimation(view: View, index: Int, onHeightChanged: (Int) -> Unit) {
        addView(view, index)
        view.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 0
        ValueAnimator.ofInt(0, targetHeight).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener {
                val height = it.animatedValue as Int
                view.layoutParams.height = height
                view.requestLayout()
                onHeightChanged(height)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.layoutParams.height = LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                }
            })
        }.start()
    }

    /**
     * The view folds to no height and is removed when the animation ends.
     */
    fun removeViewAtWithAnimation(index: Int) {
        val view = getChildAt(index) ?: return
        ValueAnimator.ofInt(view.height, 0).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(view)
                }
            })
        }.start()
    }

    companion object {
        const val ANIMATION_DURATION_MS = 250L
    }
}
