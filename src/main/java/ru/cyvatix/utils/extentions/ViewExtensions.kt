package ru.cyvatix.utils.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import ru.cyvatix.utils.AndroidUtils

private const val FADE_DURATION = 200L

/**
 * Shows the view by raising its alpha to 1. With start false the animator is returned unstarted,
 * for an AnimatorSet to play.
 */
fun View.fadeIn(start: Boolean = true): Animator {
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            visibility = View.VISIBLE
        }
    })
    if (start) {
        animator.start()
    }
    return animator
}

/**
 * Hides the view by lowering its alpha to 0, then gives it hiddenVisibility. With start false
 * the animator is returned unstarted.
 */
fun View.fadeOut(hiddenVisibility: Int = View.GONE, start: Boolean = true): Animator {
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 0f).setDuration(FADE_DURATION)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = hiddenVisibility
            alpha = 1f
        }
    })
    if (start) {
        animator.start()
    }
    return animator
}

/**
 * An unstarted fade out that leaves the view GONE, or INVISIBLE when gone is false.
 */
fun View.fadeOut(gone: Boolean): Animator = fadeOut(if (gone) View.GONE else View.INVISIBLE, false)

fun View.appear() {
    visibility = View.VISIBLE
}

fun View.disappear() {
    visibility = View.GONE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.enableIf(condition: () -> Boolean) {
    isEnabled = condition()
}

/**
 * Drops the focus and the soft keyboard it brought up.
 */
fun View.clearFocusHack() {
    clearFocus()
    AndroidUtils.hideSoftKeyboard(AndroidUtils.activityFrom(context))
}

fun ViewGroup.childViews(): List<View> = (0 until childCount).map { getChildAt(it) }

fun View.isRtl(): Boolean = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

val View.isRtl: Boolean
    @JvmName("isRtlLayout") get() = isRtl()

fun View.toPx(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

@JvmName("toPxOf")
fun toPx(view: View, dp: Number): Float = view.toPx(dp)
