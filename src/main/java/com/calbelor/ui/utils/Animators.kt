/*
 * Builds a cross-fade between two views as one unstarted ValueAnimator, which the caller must
 * start. Its update listener drives both alphas from the same animated fraction, and its start and
 * end callbacks set visibility around that.
 */
package com.calbelor.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object Animators {

    /**
     * Fades [fadeInView] in while fading [fadeOutView] out; at the end [fadeOutView]
     * gets the [hiddenState] visibility and its alpha is restored.
     */
    fun createCrossFadeAnimator(
        fadeInView: View,
        fadeOutView: View,
        hiddenState: Int,
        duration: Long = 300L
    ): Animator {
        // The 0 to 1 range is only read through animatedFraction, so the two alphas always sum to
        // 1 during the run.
        val animator = ValueAnimator.ofFloat(0F, 1F).apply {
            setDuration(duration)

            addUpdateListener { valueAnimator ->
                ViewUtils.setViewAlpha(fadeInView, valueAnimator.animatedFraction)
                ViewUtils.setViewAlpha(fadeOutView, 1 - valueAnimator.animatedFraction)
            }

            addListener(object : AnimatorListenerAdapter() {
                // Alpha is zeroed before the view is made visible, so the incoming view does not
                // flash at full opacity for a frame.
                override fun onAnimationStart(animation: Animator) {
                    ViewUtils.setViewAlpha(fadeInView, 0F)
                    fadeInView.visibility = View.VISIBLE
                }

                // Restoring alpha to 1 after hiding means the view is opaque when it is shown
                // again later.
                override fun onAnimationEnd(animation: Animator) {

                    fadeOutView.visibility = hiddenState
                    ViewUtils.setViewAlpha(fadeOutView, 1F)
                }
            })
        }

        return animator
    }
}
